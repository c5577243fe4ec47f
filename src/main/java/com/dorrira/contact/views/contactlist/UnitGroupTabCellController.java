/*
 * List cell showing a UnitGroup's name and contact count inside a UnitGroupTabCellBase. updateItem
 * copies the group's key, org id, name and count into fields. A tap on the row reads those fields
 * to fill ServiceCache and switch to "contactgroupdetail". Groups with no contacts do not
 * navigate.
 */
package com.dorrira.contact.views.contactlist;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.contact.model.UnitGroup;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.scene.text.Text;

public class UnitGroupTabCellController extends CharmListCell<UnitGroup> {
    
    protected long primary = 0;
    protected String name = "";
    protected String viewId = "";
    protected String orgId = "";
    protected int countContact = 0;

    public UnitGroupTabCellBase unitGroupTabCellBase;

    protected Text nameLabel;
    protected Text countContactLabel;

    public UnitGroupTabCellController(String viewId) {

        unitGroupTabCellBase = new UnitGroupTabCellBase();
        nameLabel = unitGroupTabCellBase.getNameLabel();
        countContactLabel = unitGroupTabCellBase.getCountContactLabel();
        
        this.viewId = viewId;
        
        unitGroupTabCellBase.setOnMouseReleased((event) -> {
            event.consume();
            // The event is consumed either way, but a group whose count is zero or less never
            // navigates.
            if(countContact > 0)
                goToContactsDetail();
        });
        setText(null);
    }

    public void goToContactsDetail() {
        // The same name is stored under two keys, "contactviewname" and "contactname". The primary
        // key goes under "orgCode" as a string.
        ServiceCache.setKeyValue("contactviewname", name);
        ServiceCache.setKeyValue("contactviewid", viewId);
        ServiceCache.setKeyValue("orgCode", String.valueOf(primary));
        ServiceCache.setKeyValue("orgId", orgId);
        ServiceCache.setKeyValue("contactname", name);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
        HelpSwitchView.prepareEventGoToNext("contactgroupdetail");
    }

    @Override
    public void updateItem(UnitGroup item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            primary = item.getPrimary();
            orgId = item.getOrgId();
            name = item.getName();
            nameLabel.setText(item.getName());
            // For example, a count of 5 appears as " (5)"; the leading space separates it from the
            // name inside the TextFlow.
            countContactLabel.setText(" (" + item.getCountContact() + ")");
            // This field is what gates the tap handler, so it must follow the displayed item.
            countContact = item.getCountContact();
            setGraphic(unitGroupTabCellBase);
        } else {
            setGraphic(null);
        }
    }

}
