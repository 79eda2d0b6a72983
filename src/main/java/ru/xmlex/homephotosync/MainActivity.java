/*
 * Builds the sync objects once per process, keeps them in static fields, and hands them to both
 * the screens and the background job. start() makes a FileStore, a NodeRepository and a NavConfig,
 * then the DestinationResolver and the two ResourceHub holders. syncHub() and syncStatus() call
 * start() first, so a worker running without the activity still finds them. onCreate builds the
 * graph through NavGraphBuilder and sets it on the back stack before navigating to "root". It then
 * starts lifecycle handling and enqueues the periodic work; back presses go to the navigator
 * first.
 */
package ru.xmlex.homephotosync;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppNavigator;
import unnamed.DestinationResolver;
import unnamed.FileStore;
import unnamed.FolderDao;
import unnamed.LifecycleEvent;
import unnamed.NavConfig;
import unnamed.NavController;
import unnamed.NavControllerState;
import unnamed.NavGraphBuilder;
import unnamed.NavGraphScope;
import unnamed.NodeRepository;
import unnamed.ResourceHub;
import unnamed.SchedulerUtils;
import unnamed.SuspendLambdaBlock;
import unnamed.WorkRequestBuilder;

/**
 * The app's start: builds the sync classes (once per process), the nav graph of the three screens,
 * opens home and enqueues the six-hour background sync.
 */
public class MainActivity extends Activity {
    /**
     * Compared by identity with the application context. It is set last in start(), so if
     * construction throws midway it stays unset and the next call builds everything again.
     */
    private static Context appContext;
    private static FileStore settingsStore;
    private static DestinationResolver resolver;
    private static ResourceHub syncHub;
    private static ResourceHub syncStatus;
    // Sync runs one at a time, in the order they were asked for.
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    AppNavigator navigator;
    private NavController owner;
    private NavGraphBuilder builder;

    /**
     * Uses the same class lock as the two getters, and Java locks are reentrant, so two threads
     * never build two sets of objects.
     */
    private static synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        if (appContext == app) {
            return;
        }
        settingsStore = new FileStore(app);
        NodeRepository nodes = new NodeRepository(app);
        NavConfig folders = new NavConfig(FolderDao.get(app), app);
        resolver = new DestinationResolver(folders, settingsStore, nodes, app.getContentResolver(), app, new ResourceHub(app));
        syncHub = new ResourceHub(folders, settingsStore, nodes, resolver, 18);
        syncStatus = new ResourceHub(17);
        appContext = app;
    }

    /** The sync hub of all folders (ResourceHub.sync), the same one the screens use. */
    public static synchronized ResourceHub syncHub(Context context) {
        start(context);
        return syncHub;
    }

    /** The sync status holder (ResourceHub kind 17) that the screens show. */
    public static synchronized ResourceHub syncStatus(Context context) {
        start(context);
        return syncStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start(this);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        NavControllerState state = new NavControllerState(container);
        // Reads the static objects that start() has just filled; it relies on start() having run
        // in the line above.
        builder = new NavGraphBuilder(this, FolderDao.get(this), settingsStore, syncHub, syncStatus, resolver, worker);
        NavGraphScope scope = new NavGraphScope("root", "home");
        new SuspendLambdaBlock(builder, 1, state).invoke(scope);
        // The graph must be on the back stack before navigate(), which fails when backStack.graph
        // is null.
        state.backStack.graph = scope.build();
        navigator = new AppNavigator(state);
        AppNavigator.navigate(navigator, "root");
        owner = new NavController();
        new SuspendLambdaBlock(state, 17, owner).invoke(null);
        SchedulerUtils.enqueue(this, new WorkRequestBuilder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        owner.handleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onDestroy() {
        builder.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // popBackStack() returns false when one screen is left, so back then finishes the activity
        // as usual.
        if (!navigator.popBackStack()) {
            super.onBackPressed();
        }
    }
}
