/*
 * Dagger subcomponent that injects DynamicDetailActivity; its factory's create binds the object
 * passed in into the graph.
 */
package unnamed;

import com.lanlaren.app.ui.stock.DynamicDetailActivity;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent
public interface DynamicDetailSubcomponent extends Injector<DynamicDetailActivity> {
    @Subcomponent.Factory
    interface SubcomponentFactory extends Injector.Factory {
        @Override
        Injector create(@BindsInstance Object o);
    }
}
