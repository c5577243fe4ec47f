/*
 * Holds a table-like report: a title, an update time kept as text, a
 * ProgessEBillDeploymentColunmTitle and a list of UnitTax rows. The
 * ProgessEBillDeploymentColunmTitle string fields share names with the UnitTax fields.
 */
package com.dorrira.documentmanager.model.electronictax;

import java.util.List;

public class ProgessEBillDeployment {
    private String title ;
    private String updatedTime ;
    private ProgessEBillDeploymentColunmTitle titleColumn ;

    private List<UnitTax> units;

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String value) {
        this.updatedTime = value;
    }

    public ProgessEBillDeploymentColunmTitle getTitleColumn() {
        return titleColumn;
    }

    /**
     * The parameter is named title, but it sets titleColumn. The title field changes only through
     * setTitle.
     */
    public void setTitleColumn(ProgessEBillDeploymentColunmTitle title) {
        this.titleColumn = title;
    }

    public List<UnitTax> getUnits() {
        return units;
    }


    public void setUnits(List<UnitTax> value) {
        this.units = value;
    }
}
