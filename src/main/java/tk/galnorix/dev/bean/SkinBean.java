package tk.galnorix.dev.bean;

/**
 * A skin that ChangeSkinActivity offers: preview drawable and name.
 */
public class SkinBean {
    private int resourceId;
    private String name;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
