package com.fenvolor.drawing;

/**
 * One grid cell: the animal's name, its thumbnail drawable and the overlay drawn over it (lock or
 * transparent).
 */
public class Images
{
	private String	name;
	private int		image;
	private int		overlay;

	/**
	 * image and overlay are drawable resource ids, passed straight to setImageResource by the
	 * adapter.
	 */
	public Images(String name, int image, int overlay)
	{
		this.name = name;
		this.image = image;
		this.overlay = overlay;
	}

	public String getName()
	{
		return name;
	}

	public int getImage()
	{
		return image;
	}

	public int getOverlay()
	{
		return overlay;
	}
}
