/*
 * Wraps a list of BoundDeviceEntity records in one public field, imeis, which stays null until
 * assigned.
 */
package tk.galnorix.dev.bean;

import java.util.List;

import tk.galnorix.dev.db.entity.BoundDeviceEntity;

public class BoundDeviceList {

    public List<BoundDeviceEntity> imeis;
}
