package com.selvilio.app.networks.response;

import com.selvilio.app.entity.Faq;

import java.util.List;

/**
 * Reply of the FAQ list: the categories, each with its questions.
 */
public class FaqResponse extends BaseResponse {
    public List<Category> data;

    /** A category; its id is also the name the help list shows. */
    public static class Category {
        public String id;
        public Integer priority;
        public List<Faq> faqs;
    }
}
