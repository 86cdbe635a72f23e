/*
 * Pairs a list of Sliderlist entries, each a name with an image URL, with the shared SystemData
 * block. All members are plain accessors.
 */
package com.lorralio.scaffold4android.model;

import java.util.List;

/**
 * @className: ChangeLine
 * @classDescription: 获取切换地址
 */
public class ChangeLine {



    private List<Sliderlist> Sliderlist;

    private SystemData SystemData;

    public void setSystemData(SystemData systemData){
        this.SystemData = systemData;
    }
    public SystemData getSystemData(){
        return this.SystemData;
    }
    public void setSliderlist(List<Sliderlist> Sliderlist){
        this.Sliderlist = Sliderlist;
    }
    public List<Sliderlist> getSliderlist(){
        return this.Sliderlist;
    }


    /**
     * An inner, not static, class: creating one with new needs an enclosing ChangeLine, as in
     * line.new Sliderlist(). The static LoginTypeBean does not need one.
     */
    public class Sliderlist
    {
        private String Name;

        private String ImageUrl;

        public void setName(String Name){
            this.Name = Name;
        }
        public String getName(){
            return this.Name;
        }
        public void setImageUrl(String ImageUrl){
            this.ImageUrl = ImageUrl;
        }
        public String getImageUrl(){
            return this.ImageUrl;
        }


    }
}
