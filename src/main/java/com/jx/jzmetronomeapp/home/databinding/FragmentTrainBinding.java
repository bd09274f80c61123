/*
 * Gives typed access to the train screen's root and its 37 child views: three parallel card groups
 * prefixed listen, pace and rhythm, plus time and title text views. The inflate methods inflate
 * the layout and pass the root to bind, which looks each child up by id in alphabetical field
 * order and passes all of them to the private constructor in that same order. The first id that
 * resolves to null aborts the whole bind with an exception naming it, so a returned instance never
 * has a null view.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.home.R;

public final class FragmentTrainBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as ConstraintLayout, which bind ensures by casting the
     * root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three card fields share one shape: the fields that follow repeat with the prefixes
     * listen, pace and rhythm, so a change to one card usually has matching fields in the other
     * two.
     */
    @NonNull
    public final ConstraintLayout cardListenView;

    @NonNull
    public final ConstraintLayout cardPaceView;

    @NonNull
    public final ConstraintLayout cardRhythmView;

    /**
     * The only ImageView held here; bind casts the found view to it.
     */
    @NonNull
    public final ImageView imgTrainTimeIcon;

    /**
     * Together with timeTrainLayout, one of the two ConstraintLayout fields besides the three
     * cards and the root.
     */
    @NonNull
    public final ConstraintLayout levelTrainLayout;

    /**
     * First of the listen card's seven fields; pace and rhythm fields match these one for one.
     */
    @NonNull
    public final TextView listenLevel;

    @NonNull
    public final TextView listenLevelTitle;

    @NonNull
    public final TextView listenTopTitle;

    /**
     * Numbered after the ids listen_train_start_1 to listen_train_start_3; the pace and rhythm
     * cards have the same numbered trio.
     */
    @NonNull
    public final TextView listenTrainStart1;

    @NonNull
    public final TextView listenTrainStart2;

    @NonNull
    public final TextView listenTrainStart3;

    /**
     * Declared as plain View, as are the pace and rhythm text layouts, segView and the two
     * trainMain fields, so bind casts none of them and callers must cast to use more than View
     * methods.
     */
    @NonNull
    public final View listenTrainTextLayout;

    /**
     * Paired with monthTrainTimes; the today and tv fields further down follow the same
     * title-and-times pairing.
     */
    @NonNull
    public final TextView monthTrainTimeTitle;

    @NonNull
    public final TextView monthTrainTimes;

    /**
     * Start of the pace card's seven fields, laid out exactly as listenLevel through
     * listenTrainTextLayout.
     */
    @NonNull
    public final TextView paceLevel;

    @NonNull
    public final TextView paceLevelTitle;

    @NonNull
    public final TextView paceTopTitle;

    @NonNull
    public final TextView paceTrainStart1;

    @NonNull
    public final TextView paceTrainStart2;

    @NonNull
    public final TextView paceTrainStart3;

    @NonNull
    public final View paceTrainTextLayout;

    /**
     * Start of the rhythm card's seven fields, matching the listen and pace groups.
     */
    @NonNull
    public final TextView rhythmLevel;

    @NonNull
    public final TextView rhythmLevelTitle;

    @NonNull
    public final TextView rhythmTopTitle;

    @NonNull
    public final TextView rhythmTrainStart1;

    @NonNull
    public final TextView rhythmTrainStart2;

    @NonNull
    public final TextView rhythmTrainStart3;

    @NonNull
    public final View rhythmTrainTextLayout;

    /**
     * Plain View; bind only checks that something with id seg_view exists.
     */
    @NonNull
    public final View segView;

    /**
     * Must be a ConstraintLayout in the layout; changing its element type means changing this
     * field, the constructor parameter and the lookup in bind together.
     */
    @NonNull
    public final ConstraintLayout timeTrainLayout;

    @NonNull
    public final TextView todayTrainTimeTitle;

    @NonNull
    public final TextView todayTrainTimes;

    /**
     * The cymbal and drum views are held as plain View, so only their presence is checked.
     */
    @NonNull
    public final View trainMainCymbal;

    @NonNull
    public final View trainMainDrum;

    /**
     * Named after the id tran_title, which bind looks up; the field name and the id are tied only
     * by that lookup.
     */
    @NonNull
    public final TextView tranTitle;

    @NonNull
    public final TextView tvTrainTimeTitle;

    @NonNull
    public final TextView tvTrainTimes;

    /**
     * Takes all 38 views positionally; most parameters share the TextView type, so swapping two
     * arguments in bind still compiles but wires a field to the wrong view. Keep parameter order,
     * assignment order and the argument list in bind in step.
     */
    private FragmentTrainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardListenView, @NonNull ConstraintLayout cardPaceView,
            @NonNull ConstraintLayout cardRhythmView, @NonNull ImageView imgTrainTimeIcon,
            @NonNull ConstraintLayout levelTrainLayout, @NonNull TextView listenLevel,
            @NonNull TextView listenLevelTitle, @NonNull TextView listenTopTitle,
            @NonNull TextView listenTrainStart1, @NonNull TextView listenTrainStart2,
            @NonNull TextView listenTrainStart3, @NonNull View listenTrainTextLayout,
            @NonNull TextView monthTrainTimeTitle, @NonNull TextView monthTrainTimes,
            @NonNull TextView paceLevel, @NonNull TextView paceLevelTitle,
            @NonNull TextView paceTopTitle, @NonNull TextView paceTrainStart1,
            @NonNull TextView paceTrainStart2, @NonNull TextView paceTrainStart3,
            @NonNull View paceTrainTextLayout, @NonNull TextView rhythmLevel,
            @NonNull TextView rhythmLevelTitle, @NonNull TextView rhythmTopTitle,
            @NonNull TextView rhythmTrainStart1, @NonNull TextView rhythmTrainStart2,
            @NonNull TextView rhythmTrainStart3, @NonNull View rhythmTrainTextLayout,
            @NonNull View segView, @NonNull ConstraintLayout timeTrainLayout,
            @NonNull TextView todayTrainTimeTitle, @NonNull TextView todayTrainTimes,
            @NonNull View trainMainCymbal, @NonNull View trainMainDrum, @NonNull TextView tranTitle,
            @NonNull TextView tvTrainTimeTitle, @NonNull TextView tvTrainTimes) {
        this.rootView = rootView;
        this.cardListenView = cardListenView;
        this.cardPaceView = cardPaceView;
        this.cardRhythmView = cardRhythmView;
        this.imgTrainTimeIcon = imgTrainTimeIcon;
        this.levelTrainLayout = levelTrainLayout;
        this.listenLevel = listenLevel;
        this.listenLevelTitle = listenLevelTitle;
        this.listenTopTitle = listenTopTitle;
        this.listenTrainStart1 = listenTrainStart1;
        this.listenTrainStart2 = listenTrainStart2;
        this.listenTrainStart3 = listenTrainStart3;
        this.listenTrainTextLayout = listenTrainTextLayout;
        this.monthTrainTimeTitle = monthTrainTimeTitle;
        this.monthTrainTimes = monthTrainTimes;
        this.paceLevel = paceLevel;
        this.paceLevelTitle = paceLevelTitle;
        this.paceTopTitle = paceTopTitle;
        this.paceTrainStart1 = paceTrainStart1;
        this.paceTrainStart2 = paceTrainStart2;
        this.paceTrainStart3 = paceTrainStart3;
        this.paceTrainTextLayout = paceTrainTextLayout;
        this.rhythmLevel = rhythmLevel;
        this.rhythmLevelTitle = rhythmLevelTitle;
        this.rhythmTopTitle = rhythmTopTitle;
        this.rhythmTrainStart1 = rhythmTrainStart1;
        this.rhythmTrainStart2 = rhythmTrainStart2;
        this.rhythmTrainStart3 = rhythmTrainStart3;
        this.rhythmTrainTextLayout = rhythmTrainTextLayout;
        this.segView = segView;
        this.timeTrainLayout = timeTrainLayout;
        this.todayTrainTimeTitle = todayTrainTimeTitle;
        this.todayTrainTimes = todayTrainTimes;
        this.trainMainCymbal = trainMainCymbal;
        this.trainMainDrum = trainMainDrum;
        this.tranTitle = tranTitle;
        this.tvTrainTimeTitle = tvTrainTimeTitle;
        this.tvTrainTimes = tvTrainTimes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are dropped.
     */
    @NonNull
    public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when requested, addView does it once, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_train, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrainBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out to the error below.
        int id;
        // id is overwritten before each lookup, so after a break it still holds the failing id.
        // For example, if the layout lacked pace_level, the first 14 lookups succeed, the
        // fifteenth sets id to R.id.pace_level and finds null, and the exception names that id.
        missingId: {
            id = R.id.card_listen_view;
            // The generic lookup is cast to the assigned type here, so a view with this id that is
            // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
            ConstraintLayout cardListenView = ViewBindings.findChildViewById(rootView, id);
            if (cardListenView == null) {
                break missingId;
            }

            id = R.id.card_pace_view;
            ConstraintLayout cardPaceView = ViewBindings.findChildViewById(rootView, id);
            if (cardPaceView == null) {
                break missingId;
            }

            id = R.id.card_rhythm_view;
            ConstraintLayout cardRhythmView = ViewBindings.findChildViewById(rootView, id);
            if (cardRhythmView == null) {
                break missingId;
            }

            id = R.id.img_train_time_icon;
            // Same cast rule: the view under img_train_time_icon must be an ImageView.
            ImageView imgTrainTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgTrainTimeIcon == null) {
                break missingId;
            }

            id = R.id.level_train_layout;
            ConstraintLayout levelTrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelTrainLayout == null) {
                break missingId;
            }

            // The listen card's seven views are found next, in order; a missing one stops the bind
            // before any pace or rhythm view is looked up.
            id = R.id.listen_level;
            TextView listenLevel = ViewBindings.findChildViewById(rootView, id);
            if (listenLevel == null) {
                break missingId;
            }

            id = R.id.listen_level_title;
            TextView listenLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (listenLevelTitle == null) {
                break missingId;
            }

            id = R.id.listen_top_title;
            TextView listenTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (listenTopTitle == null) {
                break missingId;
            }

            id = R.id.listen_train_start_1;
            TextView listenTrainStart1 = ViewBindings.findChildViewById(rootView, id);
            if (listenTrainStart1 == null) {
                break missingId;
            }

            id = R.id.listen_train_start_2;
            TextView listenTrainStart2 = ViewBindings.findChildViewById(rootView, id);
            if (listenTrainStart2 == null) {
                break missingId;
            }

            id = R.id.listen_train_start_3;
            TextView listenTrainStart3 = ViewBindings.findChildViewById(rootView, id);
            if (listenTrainStart3 == null) {
                break missingId;
            }

            id = R.id.listen_train_text_layout;
            // Assigned to View, so any view type is accepted under this id; only its absence
            // fails.
            View listenTrainTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (listenTrainTextLayout == null) {
                break missingId;
            }

            // The month pair is looked up between the listen and pace groups because the order is
            // alphabetical by field name.
            id = R.id.month_train_time_title;
            TextView monthTrainTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (monthTrainTimeTitle == null) {
                break missingId;
            }

            id = R.id.month_train_times;
            TextView monthTrainTimes = ViewBindings.findChildViewById(rootView, id);
            if (monthTrainTimes == null) {
                break missingId;
            }

            // Pace lookups begin only after every listen and month view was found.
            id = R.id.pace_level;
            TextView paceLevel = ViewBindings.findChildViewById(rootView, id);
            if (paceLevel == null) {
                break missingId;
            }

            id = R.id.pace_level_title;
            TextView paceLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (paceLevelTitle == null) {
                break missingId;
            }

            id = R.id.pace_top_title;
            TextView paceTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (paceTopTitle == null) {
                break missingId;
            }

            id = R.id.pace_train_start_1;
            TextView paceTrainStart1 = ViewBindings.findChildViewById(rootView, id);
            if (paceTrainStart1 == null) {
                break missingId;
            }

            id = R.id.pace_train_start_2;
            TextView paceTrainStart2 = ViewBindings.findChildViewById(rootView, id);
            if (paceTrainStart2 == null) {
                break missingId;
            }

            id = R.id.pace_train_start_3;
            TextView paceTrainStart3 = ViewBindings.findChildViewById(rootView, id);
            if (paceTrainStart3 == null) {
                break missingId;
            }

            id = R.id.pace_train_text_layout;
            View paceTrainTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (paceTrainTextLayout == null) {
                break missingId;
            }

            // Rhythm lookups mirror the pace block; the same seven ids with the rhythm prefix must
            // all be present.
            id = R.id.rhythm_level;
            TextView rhythmLevel = ViewBindings.findChildViewById(rootView, id);
            if (rhythmLevel == null) {
                break missingId;
            }

            id = R.id.rhythm_level_title;
            TextView rhythmLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (rhythmLevelTitle == null) {
                break missingId;
            }

            id = R.id.rhythm_top_title;
            TextView rhythmTopTitle = ViewBindings.findChildViewById(rootView, id);
            if (rhythmTopTitle == null) {
                break missingId;
            }

            id = R.id.rhythm_train_start_1;
            TextView rhythmTrainStart1 = ViewBindings.findChildViewById(rootView, id);
            if (rhythmTrainStart1 == null) {
                break missingId;
            }

            id = R.id.rhythm_train_start_2;
            TextView rhythmTrainStart2 = ViewBindings.findChildViewById(rootView, id);
            if (rhythmTrainStart2 == null) {
                break missingId;
            }

            id = R.id.rhythm_train_start_3;
            TextView rhythmTrainStart3 = ViewBindings.findChildViewById(rootView, id);
            if (rhythmTrainStart3 == null) {
                break missingId;
            }

            id = R.id.rhythm_train_text_layout;
            View rhythmTrainTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (rhythmTrainTextLayout == null) {
                break missingId;
            }

            id = R.id.seg_view;
            // No cast is applied, so only the presence of seg_view is checked.
            View segView = ViewBindings.findChildViewById(rootView, id);
            if (segView == null) {
                break missingId;
            }

            // Cast to ConstraintLayout at this assignment; a different element type under
            // time_train_layout throws ClassCastException.
            id = R.id.time_train_layout;
            ConstraintLayout timeTrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeTrainLayout == null) {
                break missingId;
            }

            id = R.id.today_train_time_title;
            TextView todayTrainTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (todayTrainTimeTitle == null) {
                break missingId;
            }

            id = R.id.today_train_times;
            TextView todayTrainTimes = ViewBindings.findChildViewById(rootView, id);
            if (todayTrainTimes == null) {
                break missingId;
            }

            id = R.id.train_main_cymbal;
            // Both the cymbal and drum lookups accept any view type, since their fields are plain
            // View.
            View trainMainCymbal = ViewBindings.findChildViewById(rootView, id);
            if (trainMainCymbal == null) {
                break missingId;
            }

            id = R.id.train_main_drum;
            View trainMainDrum = ViewBindings.findChildViewById(rootView, id);
            if (trainMainDrum == null) {
                break missingId;
            }

            // The id tran_title must exist exactly as spelled here, or bind fails with that name
            // in the message.
            id = R.id.tran_title;
            TextView tranTitle = ViewBindings.findChildViewById(rootView, id);
            if (tranTitle == null) {
                break missingId;
            }

            id = R.id.tv_train_time_title;
            TextView tvTrainTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainTimeTitle == null) {
                break missingId;
            }

            id = R.id.tv_train_times;
            TextView tvTrainTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainTimes == null) {
                break missingId;
            }

            // All 37 lookups have succeeded when this line runs; the argument order mirrors the
            // constructor's parameters exactly.
            return new FragmentTrainBinding((ConstraintLayout) rootView, cardListenView,
                    cardPaceView, cardRhythmView, imgTrainTimeIcon, levelTrainLayout,
                    listenLevel, listenLevelTitle, listenTopTitle, listenTrainStart1,
                    listenTrainStart2, listenTrainStart3, listenTrainTextLayout,
                    monthTrainTimeTitle, monthTrainTimes, paceLevel, paceLevelTitle,
                    paceTopTitle, paceTrainStart1, paceTrainStart2, paceTrainStart3,
                    paceTrainTextLayout, rhythmLevel, rhythmLevelTitle, rhythmTopTitle,
                    rhythmTrainStart1, rhythmTrainStart2, rhythmTrainStart3,
                    rhythmTrainTextLayout, segView, timeTrainLayout, todayTrainTimeTitle,
                    todayTrainTimes, trainMainCymbal, trainMainDrum, tranTitle, tvTrainTimeTitle,
                    tvTrainTimes);
        }
        // getResourceName returns the fully qualified name, such as package:id/pace_level, which
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown although nothing was dereferenced, so code that handles
        // a missing view must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
