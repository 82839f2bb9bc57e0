/*
 * Groups a list of photo entries with an image type and an upload date, all kept as strings; each
 * entry holds two URL strings, imageUrlB and imageUrlS.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;
import java.util.List;

public class PhotosInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<PhotoInfo> image;
	private String imageType;
	private String uploadDate;
	
	public String getUploadDate() {
		return uploadDate;
	}
	
	public String getImageType() {
		return imageType;
	}
	
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}
	
	public List<PhotoInfo> getImage() {
		return image;
	}

	public void setImage(List<PhotoInfo> image) {
		this.image = image;
	}

	/**
	 * This is a non-static inner class, so every PhotoInfo is bound to an enclosing PhotosInfo and
	 * is created as outer.new PhotoInfo(); serializing one also writes that enclosing instance.
	 */
	public class PhotoInfo implements Serializable {
		
		private static final long serialVersionUID = 1L;

		private String imageUrlB;
		private String imageUrlS;
		
		public String getImageUrlB() {
			return imageUrlB;
		}
		
		public void setImageUrlB(String imageUrlB) {
			this.imageUrlB = imageUrlB;
		}
		
		public String getImageUrlS() {
			return imageUrlS;
		}
		
		public void setImageUrlS(String imageUrlS) {
			this.imageUrlS = imageUrlS;
		}
	}

}
