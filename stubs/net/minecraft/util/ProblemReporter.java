// Stand-in for Minecraft's ProblemReporter: where problems met while reading or writing tags go; the stand-in meets none.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
    };
}
