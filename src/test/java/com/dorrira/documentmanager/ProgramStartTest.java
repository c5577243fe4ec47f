package com.dorrira.documentmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.navigation.views.DrawerManager;
import javafx.scene.control.Label;
import org.junit.jupiter.api.Test;

/**
 * Starts each program as JavaFX would (init, then start, which calls postInit): its splash hands
 * over to its login screen, and the seeded user gets through it to the home screen.
 */
class ProgramStartTest {

    @Test
    void documentManagerStartsAndLogsIn() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            assertNotNull(app.find("#loginHostAddressTexField"));
            app.loginAsAdmin();
            // The home header and the drawer's show the user's name and job, with the avatar.
            app.waitFor("the user in the headers", () -> "Nguyễn Văn An".equals(((Label) app.find("#fullNameLabel")).getText())
                    && "Nguyễn Văn An".equals(DrawerManager.fullNameLabel.getText()));
            assertEquals("Chánh văn phòng", AppHarness.fx(() -> DrawerManager.roleLabel.getText()));
        }
    }

    @Test
    void taxProgramStartsAndLogsIn() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentApplication::new)) {
            assertNotNull(app.find("#loginHostAddressTexField"));
            app.loginAsAdmin();
        }
    }
}
