/*
 * Builds each route's screen in code as a vertical LinearLayout inside a ScrollView. Small helpers
 * each append one widget and return it. show makes a fresh column on every call and dispatches on
 * variant. The screens read and write folders and settings through builder, and after each save or
 * sync they call state.show, so the screen is rebuilt from stored data. Inputs are read only when
 * a button is pressed, and the helpers need show to have set column first.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

/**
 * The screen of one route as plain android.widget views built in code: variant 0 is home, 1 is
 * folder/{id}, 2 is settings. Inputs and buttons are tagged with their label.
 */
public final class ScreenContent {
    /**
     * Supplies the activity context for every widget, plus the folder store, the settings store,
     * sync and the status text.
     */
    public final NavGraphBuilder builder;
    public final NavControllerState state;
    public final int variant;
    /**
     * Replaced by each show call. The helpers append to it, so calling them before show throws
     * NullPointerException.
     */
    private LinearLayout column;

    public ScreenContent(NavGraphBuilder builder, NavControllerState state, int variant) {
        this.builder = builder;
        this.state = state;
        this.variant = variant;
    }

    public View show(Bundle arguments) {
        ScrollView scroll = new ScrollView(builder.activity);
        column = new LinearLayout(builder.activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, so it looks smaller on denser screens.
        column.setPadding(24, 24, 24, 24);
        scroll.addView(column);
        // Any variant other than 0 or 1 shows settings.
        if (variant == 0) {
            home();
        } else if (variant == 1) {
            // getLong yields 0 when the bundle has no id, which leads to the not-found message
            // unless a folder has id 0.
            folder(arguments.getLong("id"));
        } else {
            settings();
        }
        return scroll;
    }

    private void home() {
        // One navigator is shared by every folder row's click listener on this screen.
        AppNavigator navigator = new AppNavigator(state);
        text("Home Photo Sync");
        Settings settings = builder.settings.loadSettings();
        // The suffix flags a default destination whose required fields are blank, as judged by
        // Settings.isConfigured.
        text("Destination: " + settings.getType() + (settings.isConfigured(settings.getType()) ? "" : " (not configured)"));
        text(builder.statusText()).setTag("status");
        List<FolderEntity> folders = builder.folders.getAll();
        if (folders.isEmpty()) {
            text("No folders yet");
        }
        for (FolderEntity folder : folders) {
            // A stored error wins over the sync time, and only a null time reads as not synced.
            // For example, lastSyncEpochMs 0 still shows the 1970 epoch date.
            String message = folder.lastError != null ? folder.lastError
                    : folder.lastSyncEpochMs == null ? "not synced yet" : "synced " + new Date(folder.lastSyncEpochMs);
            TextView row = text(folder.displayName + " - " + folder.treeUri + "\n    " + message);
            row.setTag("folder/" + folder.id);
            // A click passes the folder id to a DispatchingFunction built with 5 and the shared
            // navigator.
            row.setOnClickListener(v -> new DispatchingFunction(5, navigator).invoke(folder.id));
        }
        // null here is where the folder screen passes its id. state::show rebuilds the screen when
        // sync calls back.
        button("Sync now", v -> builder.sync(null, state::show));
        EditText uri = field("Folder URI", "");
        button("Add folder", v -> {
            String treeUri = uri.getText().toString().trim();
            // Blank input is ignored and no message is shown.
            if (!treeUri.isEmpty()) {
                String name = Uri.parse(treeUri).getLastPathSegment();
                // The name is the last path segment after its last colon. For example,
                // "primary:DCIM" gives "DCIM". With no colon, lastIndexOf is -1 and the whole
                // segment is kept. With no path segment, the full URI is used.
                builder.folders.insert(new FolderEntity(treeUri, name == null ? treeUri : name.substring(name.lastIndexOf(':') + 1)));
                state.show();
            }
        });
        button("Settings", v -> AppNavigator.navigate(navigator, "settings"));
    }

    private void folder(long id) {
        FolderEntity folder = builder.folders.findById(id);
        // An unknown id gets a message and a way home instead of the editor.
        if (folder == null) {
            text("Folder " + id + " not found");
            homeButton();
            return;
        }
        text("Folder " + id);
        EditText treeUri = field("Tree URI", folder.treeUri);
        EditText name = field("Name", folder.displayName);
        CheckBox deleteAfterSync = check("Delete after sync", folder.deleteAfterSync);
        // For nullable Long fields, null shows an empty box, and an empty box saves back as null.
        EditText minAge = number("Min age (ms)", folder.minAgeMs);
        EditText largerThan = number("Delete if larger than (bytes)", folder.deleteIfLargerThanBytes);
        // Int fields are widened to Long only to reuse number(). On save they must hold an
        // integer.
        EditText parallelism = number("Parallelism", (long)folder.parallelism);
        CheckBox compressPhotos = check("Compress photos", folder.compressPhotos);
        EditText photoWidth = number("Max photo width", (long)folder.maxPhotoWidth);
        EditText photoHeight = number("Max photo height", (long)folder.maxPhotoHeight);
        CheckBox compressVideos = check("Compress videos", folder.compressVideos);
        EditText videoWidth = number("Max video width", (long)folder.maxVideoWidth);
        EditText videoHeight = number("Max video height", (long)folder.maxVideoHeight);
        EditText frameRate = number("Max frame rate", (long)folder.maxFrameRate);
        // Empty text maps to a null destinationKind, which is how the folder keeps the default
        // destination.
        EditText kind = field("Destination (LOCAL, WEBDAV, S3; empty: the default)", folder.destinationKind == null ? "" : folder.destinationKind);
        text("Last message: " + (folder.lastError == null ? "-" : folder.lastError));
        text("Last sync: " + (folder.lastSyncEpochMs == null ? "never" : new Date(folder.lastSyncEpochMs).toString()));
        // Empty line that later shows the save error.
        TextView error = text("");
        button("Save", v -> {
            // Parsing failures from valueOf and the number parsers are all
            // IllegalArgumentException, so a bad value stops before update. Fields assigned before
            // the failure stay changed on this in-memory folder object, but nothing is written.
            try {
                // Upper-casing lets "s3" or "webdav" match. valueOf rejects any other name, and
                // storing name() keeps the canonical spelling.
                String destination = kind.getText().toString().trim().toUpperCase();
                folder.destinationKind = destination.isEmpty() ? null : Destination.valueOf(destination).name();
                folder.treeUri = treeUri.getText().toString().trim();
                folder.displayName = name.getText().toString().trim();
                folder.deleteAfterSync = deleteAfterSync.isChecked();
                folder.minAgeMs = optionalLong(minAge);
                folder.deleteIfLargerThanBytes = optionalLong(largerThan);
                // intOf rejects an empty box, so every int field must be filled for the save to
                // succeed.
                folder.parallelism = intOf(parallelism);
                folder.compressPhotos = compressPhotos.isChecked();
                folder.maxPhotoWidth = intOf(photoWidth);
                folder.maxPhotoHeight = intOf(photoHeight);
                folder.compressVideos = compressVideos.isChecked();
                folder.maxVideoWidth = intOf(videoWidth);
                folder.maxVideoHeight = intOf(videoHeight);
                folder.maxFrameRate = intOf(frameRate);
            } catch (IllegalArgumentException e) {
                // Shows the exception's message. The screen is not rebuilt, so the typed values
                // stay for correction.
                error.setText("Not saved: " + e.getMessage());
                return;
            }
            // Reached only when every field parsed.
            builder.folders.update(folder);
            state.show();
        });
        // Syncs only this folder, then rebuilds the screen when sync calls back.
        button("Sync this folder", v -> builder.sync(id, state::show));
        homeButton();
    }

    private void settings() {
        Settings settings = builder.settings.loadSettings();
        text("Settings");
        RadioGroup kinds = new RadioGroup(builder.activity);
        for (Destination destination : Destination.values()) {
            RadioButton option = new RadioButton(builder.activity);
            option.setText(destination.name());
            // The enum name in the tag lets Save turn the checked button back into a Destination
            // with valueOf.
            option.setTag(destination.name());
            // A RadioGroup can track its checked button only by id, hence a generated id for each
            // option.
            option.setId(View.generateViewId());
            kinds.addView(option);
            // Preselects the stored default destination.
            option.setChecked(destination == settings.getType());
        }
        column.addView(kinds);
        LocalOptions local = settings.getLocalOptions();
        WebDavAccount webDav = settings.getRemoteOptions();
        S3Config s3 = settings.getS3Options();
        EditText localPath = field("Local folder", local.getPath());
        EditText url = field("WebDAV URL", webDav.getUrl());
        EditText basePath = field("WebDAV base path", webDav.getBasePath());
        EditText user = field("WebDAV user", webDav.getUsername());
        EditText password = field("WebDAV password", webDav.getPassword());
        // The class bit must accompany the password variation for the text to be masked.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        EditText endpoint = field("S3 endpoint", s3.getEndpoint());
        EditText region = field("S3 region", s3.getRegion());
        EditText bucket = field("S3 bucket", s3.getBucket());
        EditText accessKey = field("S3 access key", s3.getAccessKeyId());
        EditText secretKey = field("S3 secret key", s3.getSecretAccessKey());
        secretKey.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        CheckBox pathStyle = check("S3 path-style access", s3.getForcePathStyle());
        button("Save", v -> {
            // With nothing checked the id is -1 (NO_ID), findViewById returns null, and the stored
            // type is kept.
            RadioButton checked = kinds.findViewById(kinds.getCheckedRadioButtonId());
            // Builds a whole new Settings. Text is trimmed except the WebDAV user and password,
            // which are saved as typed. The overwrite flags, not shown on screen, are carried over
            // from the loaded settings.
            builder.settings.save(new Settings(
                    checked == null ? settings.getType() : Destination.valueOf((String)checked.getTag()),
                    new LocalOptions(localPath.getText().toString().trim(), local.getOverwrite()),
                    new WebDavAccount(url.getText().toString().trim(), basePath.getText().toString().trim(),
                            user.getText().toString(), password.getText().toString(), webDav.getOverwrite()),
                    new S3Config(endpoint.getText().toString().trim(), region.getText().toString().trim(),
                            bucket.getText().toString().trim(), accessKey.getText().toString().trim(),
                            secretKey.getText().toString().trim(), pathStyle.isChecked(), s3.getOverwrite())));
            state.show();
        });
        homeButton();
    }

    /**
     * Throws NumberFormatException for an empty box, non-digits, or a value beyond int range such
     * as 3000000000. Save catches it.
     */
    private static int intOf(EditText input) {
        return Integer.parseInt(input.getText().toString().trim());
    }

    /**
     * Blank means unset, so this returns null rather than 0.
     */
    private static Long optionalLong(EditText input) {
        String text = input.getText().toString().trim();
        return text.isEmpty() ? null : Long.valueOf(text);
    }

    private void homeButton() {
        // Builds a fresh navigator on each click and goes to root.
        button("Home", v -> AppNavigator.navigate(new AppNavigator(state), "root"));
    }

    private TextView text(String value) {
        TextView view = new TextView(builder.activity);
        view.setText(value);
        column.addView(view);
        return view;
    }

    /**
     * The label appears as a TextView above the box and as its hint. It also becomes the tag,
     * which is how an input can be found by its label.
     */
    private EditText field(String label, String value) {
        text(label);
        EditText input = new EditText(builder.activity);
        input.setText(value);
        input.setHint(label);
        input.setTag(label);
        column.addView(input);
        return input;
    }

    private EditText number(String label, Long value) {
        // null becomes an empty box, which optionalLong reads back as null.
        return field(label, value == null ? "" : value.toString());
    }

    private CheckBox check(String label, boolean checked) {
        CheckBox box = new CheckBox(builder.activity);
        box.setText(label);
        box.setTag(label);
        box.setChecked(checked);
        column.addView(box);
        return box;
    }

    private void button(String label, View.OnClickListener onClick) {
        Button button = new Button(builder.activity);
        button.setText(label);
        button.setTag(label);
        button.setOnClickListener(onClick);
        column.addView(button);
    }
}
