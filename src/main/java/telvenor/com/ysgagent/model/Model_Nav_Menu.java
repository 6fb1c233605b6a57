/*
 * Holds one navigation menu entry: an image value, a name and a description. With no constructor,
 * every field stays null until its setter is called or it is written directly.
 */
package telvenor.com.ysgagent.model;

public class Model_Nav_Menu {
    /**
     * A boxed Integer, so it can be null, and unboxing it to an int before it is set throws a
     * NullPointerException.
     */
    public Integer image;
    public String m_name;
    public String m_desc;

    public Integer getImage() {
        return image;
    }

    public String getM_desc() {
        return m_desc;
    }

    public String getM_name() {
        return m_name;
    }

    public void setImage(Integer image) {
        this.image = image;
    }

    public void setM_desc(String m_desc) {
        this.m_desc = m_desc;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }
}
