/*
 * Checks ConvertNavigation on literal replies. convertNavigation reads a reply with one top-level
 * label holding one nested label. checkStringJson accepts a code-1 reply and rejects code 12.
 */
package com.dorrira.modelnavigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.modelnavigation.convert.ConvertNavigation;
import com.dorrira.modelnavigation.model.LabelMenus;
import com.dorrira.navigation.model.LabelMenu;

import org.junit.jupiter.api.Test;

/** The navigation reply read into LabelMenus through JsonConverter, nested labels included. */
class ConvertNavigationTest {

    @Test
    void readsNestedLabels() {
        // The top-level labelCount is the string "3" and the nested one the number 2. The asserts
        // below show both forms read as ints, and id 1 read as 1L.
        String reply = "{\"code\":1,\"message\":\"OK\",\"data\":[{\"labelCode\":\"incoming\",\"labelName\":\"Văn bản đến\","
                + "\"labelCount\":\"3\",\"id\":1,\"labels\":[{\"labelCode\":\"incoming_pending\",\"labelName\":\"Chờ xử lý\","
                + "\"labelCount\":2,\"labels\":[]}]}]}";

        LabelMenus menus = ConvertNavigation.convertNavigation(reply);

        assertEquals(1, menus.getCode());
        assertEquals(1, menus.getData().size());
        LabelMenu incoming = menus.getData().get(0);
        assertEquals("Văn bản đến", incoming.getLabelName());
        assertEquals(3, incoming.getLabelCount());
        assertEquals(1L, incoming.getId());
        assertEquals("incoming_pending", incoming.getLabels().get(0).getLabelCode());
        assertEquals(2, incoming.getLabels().get(0).getLabelCount());
    }

    @Test
    void codeCheckTakesOnlyCodeZeroOrOne() {
        // The two inputs differ in spacing as well as code, so the check does not depend on
        // compact JSON.
        assertTrue(ConvertNavigation.checkStringJson("{\"code\": 1, \"message\": \"OK\", \"data\": []}"));
        assertFalse(ConvertNavigation.checkStringJson("{\"code\":12,\"message\":\"error\"}"));
    }
}
