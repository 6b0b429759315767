package app.exhibitor.members.ui;

import g.a.a.a.resource.ResourceState;

/**
 * Maps each ResourceState ordinal to a case number from 1 to 5 for switch statements.
 */
public final class ExhibitorStateMapping {
    /**
     * Sized to the number of ResourceState constants, and indexed by ordinal. Any constant not
     * assigned below keeps 0, which matches no case. For example, UNKNOWN_ERROR's ordinal looks up
     * 5.
     */
    public static final int[] $SwitchMap$app$resources$arch$state$ResourceState = new int[ResourceState.values().length];

    static {
        $SwitchMap$app$resources$arch$state$ResourceState[ResourceState.LOADING.ordinal()] = 1;
        $SwitchMap$app$resources$arch$state$ResourceState[ResourceState.DATA.ordinal()] = 2;
        $SwitchMap$app$resources$arch$state$ResourceState[ResourceState.NETWORK_ERROR.ordinal()] = 3;
        $SwitchMap$app$resources$arch$state$ResourceState[ResourceState.SERVER_ERROR.ordinal()] = 4;
        $SwitchMap$app$resources$arch$state$ResourceState[ResourceState.UNKNOWN_ERROR.ordinal()] = 5;
    }
}
