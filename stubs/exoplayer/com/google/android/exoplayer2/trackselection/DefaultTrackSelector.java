// Stand-in for the old ExoPlayer 2.x API (no served ExoPlayer has it); it renders nothing.
package com.google.android.exoplayer2.trackselection;

/** The default track selector; it keeps its parameters, there are no tracks to select. */
public class DefaultTrackSelector extends TrackSelector {

    /** Constraints for the selection; the defaults, as nothing here changes them. */
    public static final class Parameters {

        @Override
        public String toString() {
            return "DefaultTrackSelector.Parameters{default}";
        }
    }

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;
    private final Parameters parameters = new Parameters();

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    public Parameters getParameters() {
        return parameters;
    }
}
