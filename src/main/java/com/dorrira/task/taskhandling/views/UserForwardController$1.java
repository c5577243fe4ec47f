/*
 * Handles a change to the observed ReceiverUser list. A non-empty list becomes
 * defaultChooseUserReceiver and is rendered into userForwardVBox with processForm. The process
 * loader is hidden in both branches.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.collections.ListChangeListener;

class UserForwardController$1 implements ListChangeListener<ReceiverUser> {
    final /* synthetic */ UserForwardController this$0;

    UserForwardController$1(UserForwardController this$0) {
        this.this$0 = this$0;
    }

    public void onChanged(Change<? extends ReceiverUser> c) {
        if (!c.getList().isEmpty()) {
            // A lone receiver is preset as the default choice: a one-element list gets
            // setDefaultChoose(true), while with two or more none is preset here.
            if (c.getList().size() == 1) {
                ((ReceiverUser) c.getList().get(0)).setDefaultChoose(true);
            }
            this.this$0.defaultChooseUserReceiver = c.getList();
            this.this$0.createListReceiverVBox(this.this$0.userForwardVBox, this.this$0.defaultChooseUserReceiver, this.this$0.processForm);
            this.this$0.processLoader.hidden();
        } else {
            this.this$0.processLoader.hidden();
        }
        // Runs for empty and non-empty lists alike, detaching defaultChoosePersonReceiverListener
        // from receiverUserResult after the first change.
        this.this$0.receiverUserResult.removeListener(this.this$0.defaultChoosePersonReceiverListener);
    }
}
