package com.dorrira.task.model.task;

/**
 * Numbering of a new assignment: the generator's pattern and counter ids, the number value and its
 * full text, and the counter state (first and last number used, code suffix, generator id).
 */
public class NumberIncurred extends com.dorrira.calendar.model.NumberGenerateInfo {
    private String valueFull;
    private long generateNumberId;
    private String codeNumber;
    private int firstNumber;
    private int lastNumber;

    public String getValueFull() {
        return valueFull;
    }

    public void setValueFull(String valueFull) {
        this.valueFull = valueFull;
    }

    public long getGenerateNumberId() {
        return generateNumberId;
    }

    public void setGenerateNumberId(long generateNumberId) {
        this.generateNumberId = generateNumberId;
    }

    public String getCodeNumber() {
        return codeNumber;
    }

    public void setCodeNumber(String codeNumber) {
        this.codeNumber = codeNumber;
    }

    public int getFirstNumber() {
        return firstNumber;
    }

    public void setFirstNumber(int firstNumber) {
        this.firstNumber = firstNumber;
    }

    public int getLastNumber() {
        return lastNumber;
    }

    public void setLastNumber(int lastNumber) {
        this.lastNumber = lastNumber;
    }
}
