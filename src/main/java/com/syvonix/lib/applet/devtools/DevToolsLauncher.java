/*
 * Starts the remote inspection server and supplies the inspector agents it serves. start wraps the
 * caller's BinderCallbackStub in a ServerLauncher whose createAgents builds a new Console and
 * Network list on each call; startServer then hands a BinderCallback named "main" to a
 * ConnectionManager and starts it. Whenever AgentFactory.createHandler runs, it asks the launcher
 * for agents and registers them with a DefaultAgentProvider on a fresh MainCommunicateCtrlProxy.
 * UniqueList keeps agents unique by class name and rejects additions once finished.
 */
package com.syvonix.lib.applet.devtools;

import android.app.Application;
import android.content.Context;

import com.syvonix.lib.applet.debugger.inspector.protocol.module.Console;
import com.syvonix.lib.applet.debugger.inspector.protocol.module.Network;
import com.syvonix.lib.applet.devtools.inspector.DefaultAgentProvider;
import com.syvonix.lib.applet.devtools.inspector.protocol.DomainAgent;
import com.syvonix.lib.applet.devtools.server.BinderCallback;
import com.syvonix.lib.applet.devtools.server.BundleCallback;
import com.syvonix.lib.applet.devtools.server.ConnectedEvent;
import com.syvonix.lib.applet.devtools.server.ConnectionManager;
import com.syvonix.lib.applet.devtools.server.CustomVideoItem;
import com.syvonix.lib.applet.devtools.server.MainCommunicateCtrlProxy;
import com.syvonix.lib.applet.devtools.server.PriorityToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * 启动远程连接服务
 */
public class DevToolsLauncher {
    /**
     * A new AgentListBuilder is made on every createAgents call, so each handler gets its own
     * agent instances and never reuses a list that finish2 has already sealed.
     */
    public static void start(Context context, BinderCallback.BinderCallbackStub binderCallbackStub) {
        ServerLauncher serverLauncher = new ServerLauncher(context, binderCallbackStub) {
            @Nullable
            @Override
            public Iterable<DomainAgent> createAgents() {
                return new AgentListBuilder(context).build();
            }
        };
        run(serverLauncher);
    }


    public static void run(final ServerLauncher serverLauncher) {
        serverLauncher.startServer();
    }

    public abstract static class ServerLauncher {

        public final Context appContext;
        public final BinderCallback.BinderCallbackStub config;

        public ServerLauncher(Context context, BinderCallback.BinderCallbackStub binderCallbackStub) {
            // Only the application-level context is kept, so the launcher's lifetime is not tied
            // to the context the caller passed in.
            this.appContext = context.getApplicationContext();
            this.config = binderCallbackStub;
        }

        @Nullable
        public abstract Iterable<DomainAgent> createAgents();

        public final void startServer() {
            // AgentFactory is an inner class, so it reaches this launcher's appContext and its
            // createAgents override.
            BinderCallback mainCallback = new BinderCallback("main", BundleCallback.create("_ide_remote"), new CustomVideoItem(new AgentFactory()), config);
            new ConnectionManager(mainCallback).start();
        }

        public class AgentFactory implements ConnectedEvent {
            @Override
            public PriorityToast createHandler() {
                MainCommunicateCtrlProxy proxy = new MainCommunicateCtrlProxy(appContext);
                Iterable<DomainAgent> agents = createAgents();
                // If createAgents returns null, the proxy is still returned, but with no provider
                // registered.
                if (agents != null) {
                    MainCommunicateCtrlProxy.ProxyHandler priority = new MainCommunicateCtrlProxy.ProxyHandler();
                    DefaultAgentProvider provider = new DefaultAgentProvider(appContext, agents);
                    proxy.register(priority, provider);
                }
                return proxy;
            }
        }

    }

    public static final class AgentListBuilder {
        public final Application application;

        public final UniqueList<DomainAgent> agents = new UniqueList<>();


        public AgentListBuilder(Context context) {
            // The cast throws ClassCastException if getApplicationContext returns something that
            // is not an Application.
            this.application = (Application) context.getApplicationContext();
        }


        public final AgentListBuilder addAgent(DomainAgent agent) {
            // The agent's class name is the key, so a second agent of the same class is dropped
            // and the first one stays.
            agents.add(agent.getClass().getName(), agent);
            return this;
        }


        /**
         * Agents added earlier through addAgent come before Console and Network, and they take
         * precedence over them by class name. Calling build a second time throws
         * IllegalStateException, because finish2 has already sealed the list.
         */
        public Iterable<DomainAgent> build() {
            addAgent(new Console());
            addAgent(new Network(application));
            return agents.finish2();
        }
    }


    public static class UniqueList<T> {

        /**
         * names holds every accepted name, blocked names are skipped without error, and items
         * keeps insertion order.
         */
        public final Set<String> names = new HashSet<>();
        public final Set<String> blocked = new HashSet<>();
        public final ArrayList<T> items = new ArrayList<>();
        public boolean finished;
        /**
         * Finishes the list. Future calls to {@link #add(String, Object)} are not allowed.
         */
        public Iterable<T> finish2() {
            finished = true;
            // The returned list is the live items list; any later add throws through
            // checkNotFinished.
            return items;
        }

        /**
         * Adds an item with the given name. The item will not be added if an item already
         * exists with the same name.
         */
        public void add(String name, T item) {
            checkNotFinished();

            // Check blacklist
            if (blocked.contains(name)) {
                return;
            }

            // Set.add returns false for a name already present. Example: add("A", x) and then
            // add("A", y) leaves items as [x].
            if (names.add(name)) {
                items.add(item);
            }
        }

        public final void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Must not continue to build after finish()");
            }
        }
    }
}
