/*
 * Holds four string values for a route: an id, a name, shared information and a description. There
 * are no setters, so only the four-argument constructor can fill them in.
 */
package com.dorrira.dsdthcm;

public class Route {
    private String idRoute;
    private String nameRoute;
    private String commonInfor;
    private String descriptionRoute;
    /**
     * Leaves all four fields null, and nothing can set them later, so every getter on such an
     * instance returns null.
     */
    public Route(){
        
    }
    /**
     * Arguments are positional and all four are String, so swapping two compiles silently and
     * stores values in the wrong fields.
     */
    public Route(String idRoute, String nameRoute, String commonInfor, String descriptionRoute){
        this.idRoute = idRoute;
        this.nameRoute = nameRoute;
        this.commonInfor = commonInfor;
        this.descriptionRoute = descriptionRoute;
    }

    public String getNameRoute() {
        return nameRoute;
    }

    public String getCommonInfor() {
        return commonInfor;
    }

    public String getDescriptionRoute() {
        return descriptionRoute;
    }

    public String getIdRoute() {
        return idRoute;
    }
    
    
}
