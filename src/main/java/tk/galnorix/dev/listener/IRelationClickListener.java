/*
 * Callback that passes a clicked ContactsRelationBean to whatever implements it.
 */
package tk.galnorix.dev.listener;

import tk.galnorix.dev.bean.ContactsRelationBean;

public interface IRelationClickListener {
    void click(ContactsRelationBean bean);
}
