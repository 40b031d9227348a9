package com.torvenix.pellanix;

import com.torvenix.pellanix.data.CommonClient;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter Dagger 1 loads for {@link SyvimexApplicationModule} (Dagger's code generator is not
 * run in this build, and Dagger 1.2 has no reflective module adapter): its entry points and its two
 * @Provides methods.
 */
public final class SyvimexApplicationModule$$ModuleAdapter extends ModuleAdapter<SyvimexApplicationModule> {
    private static final String[] INJECTS = { "members/com.torvenix.pellanix.data.CommonClient", "members/org.greenrobot.eventbus.EventBus" };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public SyvimexApplicationModule$$ModuleAdapter() {
        super(SyvimexApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public SyvimexApplicationModule newModule() {
        return new SyvimexApplicationModule();
    }

    @Override
    public void getBindings(BindingsGroup bindings, SyvimexApplicationModule module) {
        bindings.contributeProvidesBinding("org.greenrobot.eventbus.EventBus", new ProvideEventBusAdapter(module));
        bindings.contributeProvidesBinding("com.torvenix.pellanix.data.CommonClient", new ProvideCommonClientAdapter(module));
    }

    public static final class ProvideEventBusAdapter extends ProvidesBinding<EventBus> {
        private final SyvimexApplicationModule module;

        public ProvideEventBusAdapter(SyvimexApplicationModule module) {
            super("org.greenrobot.eventbus.EventBus", IS_SINGLETON, "com.torvenix.pellanix.SyvimexApplicationModule", "provideEventBus");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public EventBus get() {
            return module.provideEventBus();
        }
    }

    public static final class ProvideCommonClientAdapter extends ProvidesBinding<CommonClient> {
        private final SyvimexApplicationModule module;
        private Binding<EventBus> eventBus;

        public ProvideCommonClientAdapter(SyvimexApplicationModule module) {
            super("com.torvenix.pellanix.data.CommonClient", IS_SINGLETON, "com.torvenix.pellanix.SyvimexApplicationModule", "provideCommonClient");
            this.module = module;
            setLibrary(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void attach(Linker linker) {
            eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", SyvimexApplicationModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(eventBus);
        }

        @Override
        public CommonClient get() {
            return module.provideCommonClient(eventBus.get());
        }
    }
}
