/* Stand-in for the skill engine's cast metadata: the caster and the variables, and whether a
 * mechanic cancelled the triggering event. */
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.skills.variables.VariableRegistry;

public class SkillMetadata {
    private final SkillCaster caster;
    private final VariableRegistry variables = new VariableRegistry();
    private boolean cancelled;

    public SkillMetadata(SkillCaster caster) { this.caster = caster; }

    public SkillCaster getCaster() { return caster; }

    public VariableRegistry getVariables() { return variables; }

    public void setCancelled() { cancelled = true; }

    public boolean isCancelled() { return cancelled; }
}
