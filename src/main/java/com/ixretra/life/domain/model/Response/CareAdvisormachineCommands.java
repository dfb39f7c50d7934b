package com.ixretra.life.domain.model.Response;

import java.io.Serializable;

/**
 * A command for the appliance in HACL form: content is the message, module the appliance module
 * it targets and HACLName the HACL selection it belongs to. An empty content means the cycle only
 * carries advice.
 */
public class CareAdvisormachineCommands implements Serializable {

    private String content;
    private String module;
    private String HACLName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getHACLName() {
        return HACLName;
    }

    public void setHACLName(String HACLName) {
        this.HACLName = HACLName;
    }
}
