/*
 * Turns server response strings into UserLogins and ForgotPasswords objects with Gluon's
 * JsonConverter, and tests raw response text for a code field. A login response carries the JSON
 * and a session id joined by the #%%# marker; convertLogin splits them and passes both to
 * convertUserLogins. Failures do not throw. They return an object whose code and status are -1 for
 * a null login string, and -123 when the marker is missing or parsing fails.
 */
package com.dorrira.login.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.login.model.ForgotPasswords;
import com.dorrira.login.model.UserLogins;

import java.io.StringReader;
import java.util.regex.Pattern;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class ConvertLogin {

    private static final Logger LOG = Logger.getLogger(ConvertLogin.class.getName());

    public static UserLogins convertLogin(String stringJson) {

        UserLogins userSignInAndSignOut = new UserLogins();

        if (stringJson != null) {

            if (stringJson.contains("#%%#")) {

                // A limit of -1 keeps trailing empty parts, so "json#%%#" yields an empty session
                // id instead of an index error; any text after a second marker is dropped.
                String[] spJsonStr = stringJson.split("#%%#", -1);

                stringJson = spJsonStr[0];
                String sessionId = spJsonStr[1];

                userSignInAndSignOut = convertUserLogins(stringJson, sessionId);
            } else {

                userSignInAndSignOut.setCode(-123);
                userSignInAndSignOut.setStatus(-123);
            }

        } else {

            userSignInAndSignOut.setCode(-1);
            userSignInAndSignOut.setStatus(-1);
        }

        return userSignInAndSignOut;
    }

    public static UserLogins convertUserLogins(String stringJson, String sessionId) {

        UserLogins userLogins = new UserLogins();

        // try-with-resources closes the reader on both paths; readObject throws if the text is not
        // a JSON object, and that lands in the catch.
        try (JsonReader jsonReader = Json.createReader(new StringReader(stringJson))) {
            JsonConverter<UserLogins> converter = new JsonConverter<>(UserLogins.class);
            userLogins = converter.readFromJson(jsonReader.readObject());
            userLogins.setSessionId(sessionId);

        } catch (Exception ex) {
            // The logged message contains the whole response text.
            LOG.log(Level.SEVERE, String.format("com.dorrira.login.convert: %s", "no convert jsonString:" + stringJson));

            if (stringJson != null) {

                // The object is still the fresh one from above if parsing failed before
                // assignment, so only code and status are set.
                userLogins.setCode(-123);
                userLogins.setStatus(-123);
            } else {

                userLogins.setCode(-1);
                userLogins.setStatus(-1);
            }
        }

        return userLogins;
    }

    public static ForgotPasswords convertForgotPasswords(String stringJson) {

        ForgotPasswords forgotPasswords = new ForgotPasswords();

        // A null string makes the StringReader constructor throw, so null input also ends in the
        // catch and gets -123.
        try (JsonReader jsonReader = Json.createReader(new StringReader(stringJson))) {
            JsonConverter<ForgotPasswords> converter = new JsonConverter<>(ForgotPasswords.class);
            forgotPasswords = converter.readFromJson(jsonReader.readObject());

        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.login.convert: %s", "no convert jsonString:" + stringJson));

            if (stringJson != null) {
                forgotPasswords.setCode(-123);
                forgotPasswords.setStatus(-123);
            } else {

                forgotPasswords.setCode(-123);
                forgotPasswords.setStatus(-123);
            }
        }

        return forgotPasswords;
    }

    /**
     * Matches a code of 0 or 1 anywhere in the text, including inside nested objects, not only at
     * the top level.
     */
    public static boolean checkStringJson(String stringJsonNotCvt) {
        boolean res = false;

        // Plain pattern test on the raw text: "code":10 or "code":12 does not match, and a space
        // after the colon never matches.
        if (stringJsonNotCvt != null && Pattern.compile("\"code\":[01](?![0-9])").matcher(stringJsonNotCvt).find()) {
            res = true;
        }
        return res;
    }

    public static boolean checkStringJsonFail(String stringJsonNotCvt) {
        boolean res = false;

        // Substring test, so "code":-10 and "code":-123 also match.
        if (stringJsonNotCvt != null && stringJsonNotCvt.contains("\"code\":-1")) {
            res = true;
        }
        return res;
    }
}
