package com.selvilio.app.model.server.tripitems;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * For a String field that holds JSON text, as the entities keep reward_data (TripReward) and
 * participant_data, people_data and dining_data (TripParticipant) as JSON arrays: the field goes
 * out as that JSON (an empty text as null), the form in which the trip items of a sync (TripItem)
 * read it, and comes in as its text.
 */
public class JsonTextAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null || value.isEmpty()) {
            out.nullValue();
        } else {
            out.jsonValue(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        return JsonParser.parseReader(in).toString();
    }
}
