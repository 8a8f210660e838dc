/*
 * Abstract EditorViewModel base whose constructor passes null for all six arguments.
 */
package app.component;

import app.beauty.edit.EditorViewModel;

public abstract class ComponentBinding extends EditorViewModel {

    protected ComponentBinding() {
        super(null, null, null, null, null, null);
    }
}
