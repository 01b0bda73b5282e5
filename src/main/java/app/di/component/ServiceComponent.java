/*
 * Component interface that adds nothing to BaseComponent beyond its own type.
 */
package app.di.component;

import app.base.provider.component.BaseComponent;

public interface ServiceComponent extends BaseComponent {
}
