package com.zalnonex.libpipes;

/** Marks who asked for the upgrade offer; the offer's answers are tracked by its dialogs. */
final class FlowUpgradeListener {
}
