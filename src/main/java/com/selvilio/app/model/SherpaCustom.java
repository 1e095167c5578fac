/*
 * Public fields named to match snake_case JSON keys directly; each requirements block stays an
 * unparsed JsonElement tree, and the boxed Long dates can be null.
 */
package com.selvilio.app.model;

import com.google.gson.JsonElement;

import java.util.List;

public class SherpaCustom
{
    public List<String> origin_country_codes;
    public List<String> destination_country_codes;

    public JsonElement requirements;
	public JsonElement de_requirements;
	public JsonElement it_requirements;
	public JsonElement es_requirements;
	public JsonElement fr_requirements;

	public String name;

    public Long start_date;
    public Long end_date;
}
