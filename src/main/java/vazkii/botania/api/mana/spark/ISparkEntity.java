package vazkii.botania.api.mana.spark;

/**
 * Marks an entity as a spark, which the client tracks while it lives.
 */
public interface ISparkEntity {}
