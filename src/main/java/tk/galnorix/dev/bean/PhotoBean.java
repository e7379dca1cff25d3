package tk.galnorix.dev.bean;

/**
 * A photo taken by the watch's remote camera (photo/get-photo-record).
 */
public class PhotoBean {
    private int id;
    private String url;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
