package com.dorrira.service.gluonconnect;

import com.gluonhq.connect.converter.InputStreamInputConverter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Converts the response data into a String read as UTF-8.
 * 
 */
public class CustomStringInputConverter extends InputStreamInputConverter<String> {

    /**
     * Returns the given data as a String, with the line breaks removed
     * @return A String with the data returned by the request, or an empty String if there is none or reading fails
     */
    @Override
    public String read() {
        try {
            InputStream stream = getInputStream();
            if (stream != null) {
                InputStreamReader inputStreamData = new InputStreamReader(stream, StandardCharsets.UTF_8);
                try (BufferedReader in = new BufferedReader(inputStreamData)) {
                String inputLine;
                StringBuilder response = new StringBuilder();
                // readLine strips line terminators and nothing is put back, so "a\nb" becomes
                // "ab".
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                // Closing the BufferedReader also closes the wrapped reader and stream, so the two
                // closes after it do nothing more.
                in.close();
                inputStreamData.close();
                stream.close();
                return response.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is no stream or an exception was caught, so callers cannot tell an
        // empty body from a failure.
        return "";
    }
}
