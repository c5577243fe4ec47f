// Stand-in for Gluon Glisten's CharmListView: a list (a JavaFX ListView inside) that shows its
// items through cells from its cell factory, with a placeholder when empty and a small refresh
// indicator at the top while one is asked to be visible. Y is the type of the (unused here)
// section headers.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ListView;
import javafx.scene.layout.StackPane;
import javafx.util.Callback;

public class CharmListView<T, Y> extends StackPane {

    private final ListView<T> listView = new ListView<>();
    private final ProgressIndicator refreshIndicator = new ProgressIndicator();
    private final BooleanProperty floatingHeaderVisible = new SimpleBooleanProperty(this, "floatingHeaderVisible", true);
    private final BooleanProperty refreshIndicatorVisible = new SimpleBooleanProperty(this, "refreshIndicatorVisible", false) {
        @Override
        protected void invalidated() {
            refreshIndicator.setVisible(get());
        }
    };

    public CharmListView() {
        this(FXCollections.observableArrayList());
    }

    public CharmListView(ObservableList<T> items) {
        getStyleClass().add("charm-list-view");
        listView.getStyleClass().add("charm-list-view-inner");
        listView.setItems(items);
        refreshIndicator.setRadius(12);
        refreshIndicator.setVisible(false);
        refreshIndicator.setMouseTransparent(true);
        StackPane.setAlignment(refreshIndicator, Pos.TOP_CENTER);
        StackPane.setMargin(refreshIndicator, new Insets(8, 0, 0, 0));
        getChildren().addAll(listView, refreshIndicator);
    }

    public final ObjectProperty<ObservableList<T>> itemsProperty() {
        return listView.itemsProperty();
    }

    public final ObservableList<T> getItems() {
        return listView.getItems();
    }

    /** Shows these items; a list of a subtype of T is shown as it is. */
    @SuppressWarnings("unchecked")
    public final void setItems(ObservableList<? extends T> items) {
        listView.setItems((ObservableList<T>) items);
    }

    /** Cells are made by the factory, which is given this list view. */
    public final void setCellFactory(Callback<CharmListView<T, Y>, CharmListCell<T>> factory) {
        if (factory == null) {
            listView.setCellFactory(null);
        } else {
            listView.setCellFactory(lv -> factory.call(this));
        }
    }

    public final Node getPlaceholder() {
        return listView.getPlaceholder();
    }

    public final void setPlaceholder(Node placeholder) {
        listView.setPlaceholder(placeholder);
    }

    /** Rebuilds the visible cells from the items. */
    public void refresh() {
        listView.refresh();
    }

    public void scrollTo(T item) {
        listView.scrollTo(item);
    }

    public final T getSelectedItem() {
        return listView.getSelectionModel().getSelectedItem();
    }

    public final void setSelectedItem(T item) {
        listView.getSelectionModel().select(item);
    }

    public final BooleanProperty floatingHeaderVisibleProperty() {
        return floatingHeaderVisible;
    }

    public final void setFloatingHeaderVisible(boolean value) {
        floatingHeaderVisible.set(value);
    }

    public final BooleanProperty refreshIndicatorVisibleProperty() {
        return refreshIndicatorVisible;
    }

    public final void setRefreshIndicatorVisible(boolean value) {
        refreshIndicatorVisible.set(value);
    }
}
