/*
 * Plain mutable holder pairing an object id with its reward value; the setters store any int
 * unchecked.
 */
package com.fenvolor.drawing;

public class Rewards
{
	private int	objectId;
	private int	rewardValue;

	public int getRewardValue()
	{
		return rewardValue;
	}

	public void setRewardValue(int rewardValue)
	{
		this.rewardValue = rewardValue;
	}

	public int getObjectId()
	{
		return objectId;
	}

	public void setObjectId(int objectId)
	{
		this.objectId = objectId;
	}
}
