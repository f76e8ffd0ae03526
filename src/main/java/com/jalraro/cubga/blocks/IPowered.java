/*
 * Lets a block be switched between powered and unpowered at a position.
 */
package com.jalraro.cubga.blocks;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IPowered
{    
	public void setPowered(World world, BlockPos pos, boolean powered);
}
