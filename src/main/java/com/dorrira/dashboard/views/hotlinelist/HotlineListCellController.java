/*
 * Renders one Hotline record per list row. Each cell loads the hotlinelistcell.fxml layout once,
 * and updateItem fills its nodes by id with the message id, received date, field name, handling
 * organisation name and content.
 */
package com.dorrira.dashboard.views.hotlinelist;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.Hotline;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class HotlineListCellController extends CharmListCell<Hotline> {
	/**
	 * Fields are set in declaration order, so this box exists before the lookups below read nodes
	 * from it by id.
	 */
	private VBox hotlineListCellVBox = getView();
	private Label thongDiepPhanAnhIdLabel =(Label) hotlineListCellVBox.lookup("#thongDiepPhanAnhIdLabel");
	private Label ngayNhanLabel = (Label) hotlineListCellVBox.lookup("#ngayNhanLabel");
	private Text tenLinhVucLabel = (Text) hotlineListCellVBox.lookup("#tenLinhVucLabel");
	private Text tenToChucXuLyLabel = (Text) hotlineListCellVBox.lookup("#tenToChucXuLyLabel");
	private Label noiDungLabel = (Label) hotlineListCellVBox.lookup("#noiDungLabel");
	@Override
	public void updateItem(Hotline item, boolean empty) {
		super.updateItem(item, empty);
		
		if (item != null && !empty) {
            // <== test for null item and empty parameter 
        	
        	thongDiepPhanAnhIdLabel.setText(String.valueOf(item.getThongDiepPhanAnhId()));
        	// The received date is passed to DateUtils.parse with the dd/MM/yyyy pattern, and the
        	// text it returns is shown.
        	ngayNhanLabel.setText(DateUtils.parse(item.getNgayNhan(), "dd/MM/yyyy"));
        	tenLinhVucLabel.setText(String.valueOf(item.getTenLinhVuc()));
        	tenToChucXuLyLabel.setText(String.valueOf(item.getTenToChucXuLy()));
        	noiDungLabel.setText(item.getNoiDung());
            setGraphic(hotlineListCellVBox);
        } else {
            // Cells are reused, so an empty or null row drops the graphic rather than keep showing
            // an earlier item.
            setGraphic(null);
        }

	}
	
	public VBox getView() {
		VBox box;
		try {
			box = (VBox) FXMLLoader.load(HotlineListCellController.class.getResource("hotlinelistcell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			box = new VBox();
		}

		return box;
	}

}
