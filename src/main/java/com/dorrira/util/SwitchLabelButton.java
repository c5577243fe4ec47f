/*
 * A toggle switch built as an HBox: a StackPane holds a rounded Rectangle track with a
 * circle-shaped Button thumb over it, beside a wrapping Label. Each constructor stores the sizes,
 * colours and title, calls init to build the nodes and the two inline thumb styles, and then
 * registers one mouse-released handler on both the box and the thumb. The handler, setState and
 * resetState all change the same three things together: the thumb style, the track fill, and the
 * thumb's alignment (left for off, right for on). The state field must follow these three, so any
 * new path that changes one should change all of them.
 */
package com.dorrira.util;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;

public class SwitchLabelButton extends HBox {
	
		/**
		 * Used only by init for the label text; setSwitchTitle changes the label but leaves this
		 * field as it was.
		 */
		private String title;
	    private Rectangle slider;    
	    /**
	     * false means off, with the thumb at the left and the off colours; every instance starts
	     * off.
	     */
	    private boolean state;
	    /**
	     * Inline CSS for the thumb in each state, built once in init from the colours and sizes
	     * given to the constructor.
	     */
	    private String buttonStyleOff ;
	    private String buttonStyleOn;
	    private Button circle;
	    private Double sliderWidth;
	    private Double sliderHeight;
	    private int circleRadius;
	    private Double circleSize;
	    private String circleOffColor;
	    private String circleOnColor;
	    private String sliderOffColor;
	    private String sliderOnColor;
	    private Label switchTitle;
	    private StackPane switchContainer;
	    private String titleStyle;
	    /**
	     * When true, the label is placed before the switch instead of after it.
	     */
	    private boolean isTitleFirst;
	
	    
	    /**
	     * Places the title after the switch. Every field is assigned before init, because init
	     * reads them to build the styles and nodes.
	     */
	    public SwitchLabelButton(Double sliderWidth, Double sliderHeight, int circleRadius, Double circleSize, String circleOffColor, String circleOnColor,
	                             String sliderOffColor, String sliderOnColor, String title, String titleStyle) {
	    	circle = new Button();
	    	switchTitle = new Label();
	    	state = false;
	    	isTitleFirst = false;
	    	this.title = "";
	        this.sliderWidth = sliderWidth;
	        this.sliderHeight = sliderHeight;
	        this.circleRadius = circleRadius;
	        this.circleSize = circleSize;
	        this.circleOffColor = circleOffColor;
	        this.circleOnColor = circleOnColor;
	        this.sliderOffColor = sliderOffColor;
	        this.sliderOnColor = sliderOnColor;
	        this.title = title;
	        this.titleStyle = titleStyle;
	        // Must run before the handler below can fire, because the handler uses slider, which
	        // init creates.
	        init();
	        /*---handle switch toggle button---*/
	        EventHandler<Event> click = new EventHandler<Event>() {
	            public void handle(Event e) {
	                // Flips the state and applies the matching style, fill and alignment, the same
	                // steps setState performs.
	                if (state) {
	                	circle.setStyle(buttonStyleOff);
	                    slider.setFill(Color.valueOf(sliderOffColor));
	                    StackPane.setAlignment(circle, Pos.CENTER_LEFT); 
	                    state = false;
	                }
	                else {
	                	circle.setStyle(buttonStyleOn);
	                    slider.setFill(Color.valueOf(sliderOnColor));
	                    StackPane.setAlignment(circle, Pos.CENTER_RIGHT); 
	                    state = true;
	                }
	            }
	        };

	        // Keeps keyboard focus traversal from stopping on the thumb.
	        circle.setFocusTraversable(false);
	        // Registered on the HBox, so releases that bubble up from the label or track also
	        // toggle the switch; addSpacer's spacer consumes its releases to avoid this.
	        this.setOnMouseReleased(click);
	        circle.setOnMouseReleased(click);         
	    }
	    
	    /**
	     * Same as the first constructor, except the caller chooses isTitleFirst.
	     */
	    public SwitchLabelButton(Double sliderWidth, Double sliderHeight, int circleRadius, Double circleSize, String circleOffColor, String circleOnColor,
	                             String sliderOffColor, String sliderOnColor, String title, String titleStyle, boolean isTitleFirst) {
	        circle = new Button();
	    	switchTitle = new Label();
	    	state = false;
	    	this.isTitleFirst = false;
	    	this.title = "";
	        this.sliderWidth = sliderWidth;
	        this.sliderHeight = sliderHeight;
	        this.circleRadius = circleRadius;
	        this.circleSize = circleSize;
	        this.circleOffColor = circleOffColor;
	        this.circleOnColor = circleOnColor;
	        this.sliderOffColor = sliderOffColor;
	        this.sliderOnColor = sliderOnColor;
	        this.title = title;
	        this.titleStyle = titleStyle;
	        this.isTitleFirst = isTitleFirst;
	        init();
	        /*---handle switch toggle button---*/
	        EventHandler<Event> click = new EventHandler<Event>() {
	            public void handle(Event e) {
	                if (state) {
	                	circle.setStyle(buttonStyleOff);
	                    slider.setFill(Color.valueOf(sliderOffColor));
	                    StackPane.setAlignment(circle, Pos.CENTER_LEFT);
	                    state = false;
	                }
	                else {
	                	circle.setStyle(buttonStyleOn);
	                    slider.setFill(Color.valueOf(sliderOnColor));
	                    StackPane.setAlignment(circle, Pos.CENTER_RIGHT); 
	                    state = true;
	                }
	            }
	        };

	        circle.setFocusTraversable(false);
	        this.setOnMouseReleased(click);
	        circle.setOnMouseReleased(click);         
	    }

	    private void init() {
	        try {
	        	this.getStyleClass().add("toogleSwitch-item");
		    	switchContainer = new StackPane();
		    	switchContainer.getStyleClass().add("switchStack");
		    	// A Double prints with a decimal in string concatenation, so a circleSize of 20
		    	// gives "-fx-min-width: 20.0px;". Equal min and max width and height fix the thumb
		    	// size, and the background radius is given in em units.
		    	buttonStyleOff = "-fx-background-color: "+ circleOffColor+";" +
	                    "-fx-background-radius: " + this.circleRadius + "em; " +
	                    "-fx-min-width: " + this.circleSize+"px;" +
	                    "-fx-min-height: "+ this.circleSize+"px; " +
	                    "-fx-max-width: " + this.circleSize+"px;" +
	                    "-fx-max-height: "+ this.circleSize+"px;";
	    		buttonStyleOn = "-fx-background-color: "+ circleOnColor+";" +
	                    "-fx-background-radius: " + this.circleRadius + "em; " +
	                    "-fx-min-width: " + this.circleSize+"px;" +
	                    "-fx-min-height: "+ this.circleSize+"px; " +
	                    "-fx-max-width: " + this.circleSize+"px;" +
	                    "-fx-max-height: "+ this.circleSize+"px;";
	            slider = new Rectangle(this.sliderWidth, this.sliderHeight);  
	            // With arcs equal to the track height, the ends become full semicircles; a height
	            // of 20 gives corner radius 10, which makes a pill shape.
	            slider.setArcHeight(slider.getHeight());
	            slider.setArcWidth(slider.getHeight());
	            slider.setFill(Color.valueOf(sliderOffColor));
	            int r = this.circleRadius;
	            circle.setMaxSize(this.circleSize,this.circleSize);
	            // Clips the button to a circle of circleRadius, as an int, independent of the em
	            // radius used in the style.
	            circle.setShape(new Circle(r));
	            switchContainer.getChildren().addAll(slider,circle);
	            // Both nodes start at the left, which matches state false.
	            StackPane.setAlignment(circle, Pos.CENTER_LEFT);
	            StackPane.setAlignment(slider, Pos.CENTER_LEFT);
	            circle.setStyle(buttonStyleOff);
	            switchTitle.setText(title);
	            switchTitle.setStyle(titleStyle);
	            switchTitle.setWrapText(true);
	            // Child order is either switch then label, or label then switch; addSpacer relies
	            // on index 1 falling between them.
	            if(!isTitleFirst) getChildren().addAll(switchContainer, switchTitle);
	            else getChildren().addAll(switchTitle,switchContainer);
	            this.setPrefSize(USE_COMPUTED_SIZE,USE_COMPUTED_SIZE);
	            this.setAlignment(Pos.CENTER_LEFT);
	            this.setSpacing(5);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }

	    public boolean isState() {
	        return state;
	    }

	    /**
	     * Sets the visuals directly without going through the click handler, so setting the
	     * current value again only reapplies the same look.
	     */
	    public void setState(boolean state) {
	        if (state) {
	        	circle.setStyle(buttonStyleOn);
	            slider.setFill(Color.valueOf(sliderOnColor));
	            StackPane.setAlignment(circle, Pos.CENTER_RIGHT); 
	        }
	        else {
	        	circle.setStyle(buttonStyleOff);
	        	slider.setFill(Color.valueOf(sliderOffColor));
	        	StackPane.setAlignment(circle, Pos.CENTER_LEFT); 
	        }
	        this.state = state;
	    }
	    
	    /**
	     * Same effect as setState(false).
	     */
	    public void resetState() {
        	circle.setStyle(buttonStyleOff);
        	slider.setFill(Color.valueOf(sliderOffColor));
        	StackPane.setAlignment(circle, Pos.CENTER_LEFT);
        	this.state = false;
	    }
	    
	    public void setSwitchTitle(String titleStr) {
	    	this.switchTitle.setText(titleStr);
	    }
	    
	    /**
	     * Inserts a growing HBox at index 1, between the switch and the label whichever comes
	     * first, which pushes the second child to the right edge. Each call inserts another
	     * spacer.
	     */
	    public void addSpacer() {
	    	HBox spacer = new HBox();
 			HBox.setHgrow(spacer, Priority.SOMETIMES);
 			// Consuming the release stops it reaching the HBox handler, so a click in the gap does
 			// not toggle the switch.
 			spacer.setOnMouseReleased(event -> {
 				event.consume();
 			});
 			this.getChildren().add(1, spacer);
	    }
}
