/*
 * Binds a Service, then build() creates the Hilt ServiceComponent for it.
 */
package di.component;

import android.app.Service;

public interface ServiceComponentBuilder {
  ServiceComponentBuilder service(Service service);

  dagger.hilt.android.components.ServiceComponent build();
}
