/*
 * Holds one FAQ entry: a URL string, a question and an answer. All three are set by the
 * constructor and can be replaced through the setters or the public fields.
 */
package telvenor.com.ysgagent.model;

public class Model_Faq {
    public String faq_url;
    public String faq_question;
    public String faq_answer;

    // Constructor Method
    public Model_Faq(String faq_url, String faq_question, String faq_answer) {
        // Stores the arguments as given, without checks, so nulls pass straight through.
        this.faq_url = faq_url;
        this.faq_question = faq_question;
        this.faq_answer = faq_answer;
    }

    // Get Method
    public String getFaq_url() {
        return faq_url;
    }
    public String getFaq_question() {
        return faq_question;
    }
    public String getFaq_answer() {
        return faq_answer;
    }

    // Set Method
    public void setFaq_url(String faq_url) {
        this.faq_url = faq_url;
    }
    public void setFaq_question(String faq_question) {
        this.faq_question = faq_question;
    }
    public void setFaq_answer(String faq_answer) {
        this.faq_answer = faq_answer;
    }
}
