// Stand-in for LitePal (not served here): base class of the models; saves, updates and deletes
// the object's own row.
package org.litepal.crud;

import org.litepal.ModelTable;

public class LitePalSupport {

    /**
     * Inserts the object, keeping an id the code set before; when its id names a row already
     * stored (a loaded or saved object), that row is overwritten instead.
     */
    public boolean save() {
        return ModelTable.of(getClass()).save(this);
    }

    /** Writes the object's non-null columns into the row with that id; returns the rows changed. */
    public int update(long id) {
        return ModelTable.of(getClass()).update(this, id);
    }

    /** Deletes the row of this object's id; returns the rows deleted. */
    public int delete() {
        Object id = ModelTable.of(getClass()).idOf(this);
        return id == null ? 0 : ModelTable.of(getClass()).delete(((Number) id).longValue());
    }
}
