package com.dorrira.documentmanager;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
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
