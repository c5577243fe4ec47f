package com.dorrira.command;

import static com.dorrira.ShownNodes.await;
import static com.dorrira.ShownNodes.id;
import static com.dorrira.ShownNodes.press;
import static com.dorrira.ShownNodes.text;
import static com.dorrira.ShownNodes.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/**
 * Commands, from the drawer's "command" entry: the report by status and by unit, the list behind
 * a count, and a command's detail with the record it is about; each from the stand-in's store.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CommandJobsTest {

    private AppHarness app;

    @BeforeAll
    void start() throws Exception {
        app = AppHarness.start(DocumentManager::new);
        app.loginAsAdmin();
    }

    @AfterAll
    void stop() throws Exception {
        app.close();
    }

    /** The stored commands of the screen's default period, from 1 January. */
    private List<JSONObject> commandsThisYear() {
        long from = LocalDate.now().withDayOfYear(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JSONObject> commands = new ArrayList<>();
        JSONArray all = app.server.store().collection("commands");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("date") >= from) {
                commands.add(all.getJSONObject(i));
            }
        }
        return commands;
    }

    @Test
    void reportCountsEachUnitsCommands() throws Exception {
        app.open("command");
        TreeSet<String> units = new TreeSet<>();
        commandsThisYear().forEach(c -> units.add(c.getString("orgName")));
        await(app, "the units", id("orgNameLabel"));
        assertEquals(units, new TreeSet<>(texts(app, "orgNameLabel")));
    }

    @Test
    void countOfAStatusListsItsCommandsAndOneOpensItsDetail() throws Exception {
        app.open("command");
        // Status type 4: out of date.
        List<String> codes = new ArrayList<>();
        commandsThisYear().stream().filter(c -> c.getInt("statusType") == 4).forEach(c -> codes.add(c.getString("code")));
        press(app, "the out-of-date count", id("4").and(text(String.valueOf(codes.size()))));
        await(app, "the command list", id("codeLabel"));
        assertEquals(codes, texts(app, "codeLabel"));

        JSONObject command = app.server.store().find("commands", "code", codes.get(0));
        press(app, "the command", id("contentLabel").and(text(command.getString("content"))));
        await(app, "the record of the command", id("addressFullLabel").and(text(command.getString("addressFull"))));
        assertEquals(List.of(command.getString("fieldName")), texts(app, "fieldNameLabel"));
        assertEquals(List.of(command.getString("fullName")), texts(app, "userCommandLabel"));
    }
}
