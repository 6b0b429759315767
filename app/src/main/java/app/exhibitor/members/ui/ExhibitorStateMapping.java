package app.exhibitor.members.ui;

import app.resources.arch.state.ResourceStatus;

/**
 * Maps each ResourceStatus ordinal to a case number from 1 to 5 for switch statements.
 */
public final class ExhibitorStateMapping {
    /**
     * Sized by the number of enum values; statuses not set below stay 0 and match no case.
     */
    public static final int[] $SwitchMap$app$resources$arch$state$ResourceStatus = new int[ResourceStatus.values().length];

    static {
        $SwitchMap$app$resources$arch$state$ResourceStatus[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$resources$arch$state$ResourceStatus[ResourceStatus.DATA.ordinal()] = 2;
        $SwitchMap$app$resources$arch$state$ResourceStatus[ResourceStatus.NETWORK_ERROR.ordinal()] = 3;
        $SwitchMap$app$resources$arch$state$ResourceStatus[ResourceStatus.SERVER_ERROR.ordinal()] = 4;
        $SwitchMap$app$resources$arch$state$ResourceStatus[ResourceStatus.UNKNOWN_ERROR.ordinal()] = 5;
    }
}
