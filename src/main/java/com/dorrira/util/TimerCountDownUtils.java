/*
 * Runs a login lockout countdown as a TimerTask. Each tick lowers a seconds counter, then on the
 * FX thread either shows a warning with the remaining time on a disabled button, or restores the
 * button and cancels the timer. The Timer given to the constructor must be the one running this
 * task, because cancelling it is the only way the countdown stops.
 */
package com.dorrira.util;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

public class TimerCountDownUtils extends TimerTask {

    private Timer timer;
    private Label errorLabel;
    private Button buttonAction;
    private ImageView warningImage;

    /**
     * Set to minutes × 60, so 5 minutes gives 300.
     */
    private int countdown = 0; //seconds

    public TimerCountDownUtils(int minutes,Timer timer, Label errorLabel, Button buttonAction, ImageView warningImage) {
        countdown = minutes * 60;
        this.timer = timer;
        this.errorLabel = errorLabel;
        this.buttonAction = buttonAction;
        this.warningImage = warningImage;
    }

    @Override
    public void run() {
        // Lowered on the timer thread and read later on the FX thread.
        countdown--;
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                setTimerCountDownForLogin();
            }
        });
    }

    private void setTimerCountDownForLogin(){
        // The lockout ends at a count of 1, so the value 1 is never shown.
        if (countdown == 1){
            cancelTimer();
        }else{
            String res = getTimeMinuteAndSeconds(countdown);
            if (res.isEmpty()){
                cancelTimer();
            }else{
                // đăng nhập sai quá 5 lần
                warningImage.setVisible(true);
                errorLabel.setText("Bạn đã đăng nhập sai quá 5 lần!");
                buttonAction.setText("HÃY CHỜ " + res + " GIÂY");
                buttonAction.setDisable(true);
            }
        }
    }

    private String getTimeMinuteAndSeconds(int countdown){
        // For example, a count of 125 gives 2 minutes and 5 seconds, shown as "2:5" because
        // seconds are not zero-padded.
        int minutes = (countdown % 3600) / 60;
        int seconds = (countdown % 3600) % 60;
        // A negative count makes both parts negative and returns the empty string, which also ends
        // the lockout.
        if (minutes >= 0 && seconds >= 0){
            if (minutes == 0 && seconds == 0){
                return "";
            }else{
                return minutes + ":" + seconds;
            }
        }else{
            return "";
        }
    }

    private void cancelTimer(){
        warningImage.setVisible(false);
        errorLabel.setText("");
        buttonAction.setDisable(false);
        timer.cancel();
        buttonAction.setText("ĐĂNG NHẬP");
    }

}
