package com.services.anyservice.model;

/**
 * One question and its answer from get_faqs (id, question, answer, status).
 */
public class GetFaqModel {
    String id;
    String question;
    String answer;
    String status;

    public GetFaqModel(String id, String question, String answer, String status) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.status = status;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
