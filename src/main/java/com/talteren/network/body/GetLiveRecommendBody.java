package com.talteren.network.body;

/** JSON body of the live recommendation request: the user whose room is being left. */
public class GetLiveRecommendBody {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
