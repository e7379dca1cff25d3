package tk.galnorix.dev.bean;

/**
 * A reason why a watch may be offline, with what to do about it.
 */
public class ReasonBean {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
