package tk.galnorix.dev.bean;

/**
 * A relation to the child that a parent can pick: label, icon and server relation code.
 */
public class RelationBean {
    private String relation;
    private int iconId;
    private int position;

    public RelationBean(String relation, int iconId, int position) {
        this.relation = relation;
        this.iconId = iconId;
        this.position = position;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getIconId() {
        return iconId;
    }

    public int getPosition() {
        return position;
    }
}
