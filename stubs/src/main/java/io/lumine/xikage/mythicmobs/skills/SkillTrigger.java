/* Stand-in for the skill engine's triggers: what makes a skill fire. */
package io.lumine.xikage.mythicmobs.skills;

public enum SkillTrigger {
    ATTACK, BOW_HIT, DAMAGED, INTERACT, SWING, USE, RIGHTCLICK, SHOOT, CONSUME, SPLASH_POTION,
    BLOCK_PLACE, BLOCK_BREAK, KILLPLAYER, DEATH, SPAWN, CROUCH, UNCROUCH, TIMER
}
