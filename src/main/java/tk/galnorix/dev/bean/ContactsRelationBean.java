package tk.galnorix.dev.bean;

/**
 * A contact group offered by RelationDialog: family 0, friend 1, student 2, other 11.
 */
public class ContactsRelationBean {
    private String relation;
    private int type;

    public ContactsRelationBean(String relation, int type) {
        this.relation = relation;
        this.type = type;
    }

    public String getRelation() {
        return relation;
    }

    public int getType() {
        return type;
    }
}
