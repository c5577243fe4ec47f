/*
 * Wraps a single DetailPrimary together with a message and a status code as one envelope.
 */
package com.dorrira.dashboard.model;

public class DetailPrimarys {
  private String message;
  private DetailPrimary data;
  /**
   * Boxed Integer, so a missing code is null, unlike the primitive int code in the Evaluation
   * wrappers.
   */
  private Integer code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DetailPrimary getData() {
        return data;
    }

    public void setData(DetailPrimary data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
