/*
 * Turns JSON response text into model objects, one static method per model class, and adds a plain
 * text test for a status code. Every converter runs the same steps: wrap the string in a
 * StringReader, read one top-level JSON object with javax.json, then pass that object to a Gluon
 * Connect JsonConverter bound to the target class. Any Exception along the way is caught. The raw
 * input is then logged at SEVERE through the shared LOG, and a newly constructed instance of the
 * target class is returned. The methods keep no state between calls beyond the logger, so they can
 * be called in any order, and checkStringJson reads the raw text without parsing it.
 */
package com.dorrira.documentmanager.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.docnetwork.DocNetworkNumbers;
import com.dorrira.docnetwork.DocNetworks;
import com.dorrira.docrelease.DocReleases;
import com.dorrira.documentmanager.electronictax.DataRegistryETransactionTaxs;
import com.dorrira.documentmanager.electronictax.ProgessEBillDeployments;
import com.dorrira.documentmanager.electronictax.ProgessETaxPayments;
import com.dorrira.documentmanager.electronictax.ProgessRevenueEstimates;
import com.dorrira.documentmanager.electronictax.TaxDiplays;
import com.dorrira.documentmanager.electronictax.TaxPayers;
import com.dorrira.documentmanager.model.announce.AnnounceDetails;
import com.dorrira.documentmanager.model.announce.AnnounceLists;
import com.dorrira.documentmanager.model.findcommand.CommandLists;
import com.dorrira.documentmanager.model.findduty.DutyLists;
import com.dorrira.documentmanager.model.findiso.Fields;
import com.dorrira.documentmanager.model.findiso.Procedures;
import com.dorrira.documentmanager.model.findiso.ProfileISODetails;
import com.dorrira.documentmanager.model.findiso.ProfileISOs;
import com.dorrira.documentmanager.model.search.SearchDocumentDetailResults;
import com.dorrira.documentmanager.model.search.SearchModules;
import com.dorrira.documentmanager.model.search.SearchResults;
import com.dorrira.documentmanager.model.statisticiso.IsoFieldReports;
import com.dorrira.documentmanager.model.statisticiso.IsoListReports;
import com.dorrira.documentmanager.model.statisticiso.IsoProcedureReports;
import com.dorrira.documentmanager.model.statisticiso.IsoReports;
import com.dorrira.documentmanager.model.statistics.DepartmentDocReports;
import com.dorrira.documentmanager.model.statistics.OrganizationDocListReports;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReports;
import com.dorrira.documentmanager.model.statistics.StatisticDocumentDetails;
import com.dorrira.documentmanager.model.statistics.StatisticHistorys;
import com.dorrira.documentmanager.tanbinh.SearchReceiptNumbers;
import com.dorrira.tanbinh.WarningNoticeDetails;
import com.dorrira.tanbinh.WarningNotices;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * Holds only static members, and each converter stands alone, so none of them calls another. To
 * support a new model class, copy one method whole and change only the type and the fallback
 * constructor, so that its failure handling matches the rest.
 */
public class DocumentUtils {
    
    /**
     * The logger takes the class's fully qualified name, so logging configuration set for that
     * name or for its package controls whether the SEVERE conversion failures are printed. Under
     * the default java.util.logging setup, SEVERE records are shown.
     */
    private static final Logger LOG = Logger.getLogger(DocumentUtils.class.getName());

    /**
     * Parses jsonString into a SearchDocumentDetailResults. If the text cannot be read as one JSON
     * object, or cannot be mapped onto the class, it returns an empty instance instead of
     * throwing. A failed call never returns null, because the catch always assigns a new object.
     */
    public static SearchDocumentDetailResults convertSearchDocumentDetailResult(String jsonString) {
        SearchDocumentDetailResults searchDocumentDetailResult;
        // The StringReader is built inside the resource declaration, so a null argument makes new
        // StringReader(null) throw NullPointerException within the try. That exception reaches the
        // catch below, and the log text ends in "null". Closing the JsonReader also closes the
        // StringReader under it, and this happens on both the success and the failure path.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            // A new converter is created on each call and bound to the target class. No converter
            // instance is shared across calls or threads.
            JsonConverter<SearchDocumentDetailResults> jsonConverter = new JsonConverter<>(SearchDocumentDetailResults.class);
            // readObject accepts only a top-level JSON object. Empty text, an array such as "[]"
            // or a scalar such as "42" makes it throw, and so does malformed text such as
            // "{\"a\":". Any exception thrown by readFromJson while mapping also goes to the
            // catch.
            searchDocumentDetailResult = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            // Only the input text is recorded, not the caught exception, so the log shows what
            // came in but not why it failed. Input "abc" logs
            // "com.dorrira.documentmanager.convert: no convert jsonString:abc". The input is a
            // format argument, not the format string, so a '%' inside it cannot break formatting.
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            // The fallback needs SearchDocumentDetailResults to have an accessible no-argument
            // constructor. Callers receive an object in either case and must inspect its fields to
            // see whether anything was decoded.
            searchDocumentDetailResult = new SearchDocumentDetailResults();
        }
        // Both branches assign the local variable, so it is definitely assigned by this point and
        // the compiler accepts the return.
        return searchDocumentDetailResult;
    }
    
    /**
     * Runs the same read, map and fall-back steps as the first converter, with SearchModules as
     * the target. A change to the error handling in one converter must be copied into all the
     * others to keep their behaviour alike.
     */
    public static SearchModules convertSearchModules(String jsonString) {
        SearchModules searchSearchModules;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<SearchModules> jsonConverter = new JsonConverter<>(SearchModules.class);
            searchSearchModules = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            searchSearchModules = new SearchModules();
        }
        return searchSearchModules;
    }
    
    /**
     * The input "[]" is valid JSON, but its top level is an array, so readObject throws. The log
     * then records "no convert jsonString:[]", and the caller gets new SearchResults().
     */
    public static SearchResults convertSearchResults(String jsonString) {
        SearchResults searchSearchResults;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<SearchResults> jsonConverter = new JsonConverter<>(SearchResults.class);
            searchSearchResults = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            searchSearchResults = new SearchResults();
        }
        return searchSearchResults;
    }
    
    /**
     * An empty string holds no JSON value, so the read fails and an empty DepartmentDocReports is
     * returned. For a caller, that looks the same as a response that simply carried no data.
     */
    public static DepartmentDocReports convertDepartmentDocReports(String jsonString) {
        DepartmentDocReports departmentDocReports;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DepartmentDocReports> jsonConverter = new JsonConverter<>(DepartmentDocReports.class);
            departmentDocReports = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            departmentDocReports = new DepartmentDocReports();
        }
        return departmentDocReports;
    }
    
    /**
     * Like every converter here, this one calls a no-argument constructor in its fallback. If
     * OrganizationDocListReports loses that constructor, this method stops compiling.
     */
    public static OrganizationDocListReports convertOrganizationDocListReports(String jsonString) {
        OrganizationDocListReports organizationDocListReports;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<OrganizationDocListReports> jsonConverter = new JsonConverter<>(OrganizationDocListReports.class);
            organizationDocListReports = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            organizationDocListReports = new OrganizationDocListReports();
        }
        return organizationDocListReports;
    }
    
    /**
     * A JSON string literal such as "\"ok\"" is a complete JSON value but not an object.
     * readObject rejects it, so the result is a fresh OrganizationDocReports.
     */
    public static OrganizationDocReports convertOrganizationDocReports(String jsonString) {
        OrganizationDocReports organizationDocReports;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<OrganizationDocReports> jsonConverter = new JsonConverter<>(OrganizationDocReports.class);
            organizationDocReports = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            organizationDocReports = new OrganizationDocReports();
        }
        return organizationDocReports;
    }
    
    /**
     * The whole response is passed in as one String and read in memory, so a very large
     * StatisticDocumentDetails payload is held in full while it is parsed.
     */
    public static StatisticDocumentDetails convertStatisticDocumentDetails(String jsonString) {
        StatisticDocumentDetails statisticDocumentDetails;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<StatisticDocumentDetails> jsonConverter = new JsonConverter<>(StatisticDocumentDetails.class);
            statisticDocumentDetails = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            statisticDocumentDetails = new StatisticDocumentDetails();
        }
        return statisticDocumentDetails;
    }
    
    /**
     * On failure, the complete input is written into a single log line, however long the response
     * is.
     */
    public static StatisticHistorys convertStatisticHistorys(String jsonString) {
        StatisticHistorys statisticHistorys;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<StatisticHistorys> jsonConverter = new JsonConverter<>(StatisticHistorys.class);
            statisticHistorys = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            statisticHistorys = new StatisticHistorys();
        }
        return statisticHistorys;
    }
    
    /**
     * Converts to TaxDiplays, a class imported from a different package than the search and
     * statistics types above. The import's package is the only thing that varies, and the handling
     * is identical.
     */
    public static TaxDiplays convertTaxDiplays(String jsonString) {
        TaxDiplays taxDiplays;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<TaxDiplays> jsonConverter = new JsonConverter<>(TaxDiplays.class);
            taxDiplays = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            taxDiplays = new TaxDiplays();
        }
        return taxDiplays;
    }
    
    /**
     * Input "oops" is not JSON, so the read fails, "com.dorrira.documentmanager.convert: no
     * convert jsonString:oops" is logged, and an empty ProgessRevenueEstimates is returned.
     */
    public static ProgessRevenueEstimates convertProgessRevenueEstimates(String jsonString) {
        ProgessRevenueEstimates progessRevenueEstimates;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<ProgessRevenueEstimates> jsonConverter = new JsonConverter<>(ProgessRevenueEstimates.class);
            progessRevenueEstimates = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            progessRevenueEstimates = new ProgessRevenueEstimates();
        }
        return progessRevenueEstimates;
    }
    
    /**
     * A parse that succeeds but then fails while mapping onto ProgessETaxPayments is handled the
     * same way as bad syntax: one SEVERE line and an empty instance.
     */
    public static ProgessETaxPayments convertProgessETaxPayments(String jsonString) {
        ProgessETaxPayments progessETaxPayments;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<ProgessETaxPayments> jsonConverter = new JsonConverter<>(ProgessETaxPayments.class);
            progessETaxPayments = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            progessETaxPayments = new ProgessETaxPayments();
        }
        return progessETaxPayments;
    }
    
    /**
     * Same steps, with DataRegistryETransactionTaxs as the target. The method reads and writes no
     * static field except LOG, so concurrent calls do not affect each other's results.
     */
    public static DataRegistryETransactionTaxs convertDataRegistryETransactionTaxs(String jsonString) {
        DataRegistryETransactionTaxs dataRegistryETransactionTaxs;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DataRegistryETransactionTaxs> jsonConverter = new JsonConverter<>(DataRegistryETransactionTaxs.class);
            dataRegistryETransactionTaxs = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            dataRegistryETransactionTaxs = new DataRegistryETransactionTaxs();
        }
        return dataRegistryETransactionTaxs;
    }
    
    /**
     * Returns a Fields instance on every path. A malformed body gives an empty one rather than an
     * exception, so calling code needs no try block around this call.
     */
    public static Fields convertFields(String jsonString) {
        Fields fields;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<Fields> jsonConverter = new JsonConverter<>(Fields.class);
            fields = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            fields = new Fields();
        }
        return fields;
    }
    
    /**
     * Multi-line, pretty-printed JSON parses the same as single-line JSON here, because the
     * JsonReader skips whitespace between tokens.
     */
    public static Procedures convertProcedures(String jsonString) {
        Procedures procedures;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<Procedures> jsonConverter = new JsonConverter<>(Procedures.class);
            procedures = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            procedures = new Procedures();
        }
        return procedures;
    }
    
    /**
     * A null jsonString yields a new ProfileISOs and a log line ending "jsonString:null", as
     * traced in the first converter.
     */
    public static ProfileISOs convertProfileISOs(String jsonString) {
        ProfileISOs profileISOs;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<ProfileISOs> jsonConverter = new JsonConverter<>(ProfileISOs.class);
            profileISOs = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            profileISOs = new ProfileISOs();
        }
        return profileISOs;
    }
    
    /**
     * Same steps, with ProfileISODetails as the target. The fallback constructor call and the
     * JsonConverter type argument must name the same class, or the declared return type no longer
     * fits.
     */
    public static ProfileISODetails convertProfileISODetails(String jsonString) {
        ProfileISODetails profileISODetails;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<ProfileISODetails> jsonConverter = new JsonConverter<>(ProfileISODetails.class);
            profileISODetails = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            profileISODetails = new ProfileISODetails();
        }
        return profileISODetails;
    }
    
    /**
     * Input "42" parses as a number, not an object, so readObject throws and an empty IsoReports
     * is returned.
     */
    public static IsoReports convertIsoReports(String jsonString) {
        IsoReports isoReports;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<IsoReports> jsonConverter = new JsonConverter<>(IsoReports.class);
            isoReports = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            isoReports = new IsoReports();
        }
        return isoReports;
    }
    
    /**
     * Same steps, with IsoFieldReports as the target. Like every converter here, each call reads
     * exactly one JSON object from the given text.
     */
    public static IsoFieldReports convertIsoFieldReports(String jsonString) {
        IsoFieldReports isoFieldReports;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<IsoFieldReports> jsonConverter = new JsonConverter<>(IsoFieldReports.class);
            isoFieldReports = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            isoFieldReports = new IsoFieldReports();
        }
        return isoFieldReports;
    }
    
    /**
     * Truncated text such as "{\"items\":[" ends before the object closes. The reader throws, and
     * an empty IsoListReports comes back.
     */
    public static IsoListReports convertIsoListReports(String jsonString) {
        IsoListReports isoListReports;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<IsoListReports> jsonConverter = new JsonConverter<>(IsoListReports.class);
            isoListReports = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            isoListReports = new IsoListReports();
        }
        return isoListReports;
    }
    
    /**
     * Same steps, with IsoProcedureReports as the target. The try-with-resources closes the reader
     * before the result is returned, so nothing stays open after the call.
     */
    public static IsoProcedureReports convertIsoProcedureReports(String jsonString) {
        IsoProcedureReports isoProcedureReports;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<IsoProcedureReports> jsonConverter = new JsonConverter<>(IsoProcedureReports.class);
            isoProcedureReports = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            isoProcedureReports = new IsoProcedureReports();
        }
        return isoProcedureReports;
    }
    
    /**
     * Same steps, with TaxPayers as the target. A caller that needs to know whether the call
     * failed cannot learn it from the return value alone, since both paths return an object.
     */
    public static TaxPayers convertTaxPayers(String jsonString) {
        TaxPayers taxPayers;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<TaxPayers> jsonConverter = new JsonConverter<>(TaxPayers.class);
            taxPayers = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            taxPayers = new TaxPayers();
        }
        return taxPayers;
    }
    
    /**
     * Same steps, with AnnounceLists as the target. Input "[{}]" is a top-level array, so it is
     * rejected even though its only element is an object.
     */
    public static AnnounceLists convertAnnounceLists(String jsonString) {
        AnnounceLists announceLists;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<AnnounceLists> jsonConverter = new JsonConverter<>(AnnounceLists.class);
            announceLists = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            announceLists = new AnnounceLists();
        }
        return announceLists;
    }
    
    /**
     * Same steps, with AnnounceDetails as the target. The failure path allocates a new object on
     * each call, so failed results are never shared between callers.
     */
    public static AnnounceDetails convertAnnounceDetails(String jsonString) {
        AnnounceDetails announceDetails;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<AnnounceDetails> jsonConverter = new JsonConverter<>(AnnounceDetails.class);
            announceDetails = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            announceDetails = new AnnounceDetails();
        }
        return announceDetails;
    }
    
    /**
     * Same steps, with CommandLists as the target. The log prefix is the same fixed package string
     * in every converter, so log lines do not say which target class failed.
     */
    public static CommandLists convertCommandLists(String jsonString) {
        CommandLists commandLists;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<CommandLists> jsonConverter = new JsonConverter<>(CommandLists.class);
            commandLists = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            commandLists = new CommandLists();
        }
        return commandLists;
    }
    
    /**
     * Same steps, with DutyLists as the target. An empty string, null, or any non-object top-level
     * value each gives a new DutyLists.
     */
    public static DutyLists convertDutyLists(String jsonString) {
        DutyLists dutyLists;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DutyLists> jsonConverter = new JsonConverter<>(DutyLists.class);
            dutyLists = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            dutyLists = new DutyLists();
        }
        return dutyLists;
    }
    
    /**
     * Converts to SearchReceiptNumbers, imported from a different package than the other search
     * types, with exactly the same failure handling.
     */
    public static SearchReceiptNumbers convertSearchReceiptNumbers(String jsonString) {
        SearchReceiptNumbers searchReceiptNumbers;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<SearchReceiptNumbers> jsonConverter = new JsonConverter<>(SearchReceiptNumbers.class);
            searchReceiptNumbers = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            searchReceiptNumbers = new SearchReceiptNumbers();
        }
        return searchReceiptNumbers;
    }
    
    /**
     * Same steps, with WarningNotices as the target. A SEVERE line is written only on failure, so
     * a successful conversion logs nothing.
     */
    public static WarningNotices convertWarningNotices(String jsonString) {
        WarningNotices warningNotices;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<WarningNotices> jsonConverter = new JsonConverter<>(WarningNotices.class);
            warningNotices = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            warningNotices = new WarningNotices();
        }
        return warningNotices;
    }
    
    /**
     * Same steps, with WarningNoticeDetails as the target. Input "{\"a\":1}}" closes its object
     * early, and the outcome depends on whether the reader rejects the trailing brace.
     */
    public static WarningNoticeDetails convertWarningNoticeDetails(String jsonString) {
        WarningNoticeDetails warningNoticeDetails;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<WarningNoticeDetails> jsonConverter = new JsonConverter<>(WarningNoticeDetails.class);
            warningNoticeDetails = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            warningNoticeDetails = new WarningNoticeDetails();
        }
        return warningNoticeDetails;
    }
    
    /**
     * Same steps, with DocReleases as the target. No checked exception is declared, because
     * everything is caught inside the method.
     */
    public static DocReleases convertDocReleases(String jsonString) {
        DocReleases docReleases;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DocReleases> jsonConverter = new JsonConverter<>(DocReleases.class);
            docReleases = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            docReleases = new DocReleases();
        }
        return docReleases;
    }
    
    /**
     * Same steps, with DocNetworks as the target. Whitespace-only input such as " " holds no JSON
     * value, so the read fails and an empty DocNetworks is returned.
     */
    public static DocNetworks convertDocNetworks(String jsonString) {
        DocNetworks docNetworks;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DocNetworks> jsonConverter = new JsonConverter<>(DocNetworks.class);
            docNetworks = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            docNetworks = new DocNetworks();
        }
        return docNetworks;
    }
    
    /**
     * Same steps, with DocNetworkNumbers as the target. Because the result is never null, callers
     * can call its methods directly, but they should still check its content.
     */
    public static DocNetworkNumbers convertDocNetworkNumbers(String jsonString) {
        DocNetworkNumbers docNetworkNumbers;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DocNetworkNumbers> jsonConverter = new JsonConverter<>(DocNetworkNumbers.class);
            docNetworkNumbers = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            docNetworkNumbers = new DocNetworkNumbers();
        }
        return docNetworkNumbers;
    }
    
    /**
     * Same steps, with ProgessEBillDeployments as the target. This is the last converter, and it
     * behaves the same way as all the others above it.
     */
    public static ProgessEBillDeployments convertProgessEBillDeployments(String jsonString) {
        ProgessEBillDeployments progessEBillDeployments;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<ProgessEBillDeployments> jsonConverter = new JsonConverter<>(ProgessEBillDeployments.class);
            progessEBillDeployments = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.documentmanager.convert: %s", "no convert jsonString:" + jsonString));
            progessEBillDeployments = new ProgessEBillDeployments();
        }
        return progessEBillDeployments;
    }
    
    /**
     * Tells whether a response string carries a status code of 0 or 1. This is a plain pattern
     * test, not a JSON parse, so the key can sit anywhere in the text, including inside a nested
     * object or a string value.
     */
    public static boolean checkStringJson(String jsonString) {
        // The null guard is needed because calling matches on a null reference would throw
        // NullPointerException. matches must cover the entire string, which is why the pattern has
        // .* at both ends, and (?s) lets '.' cross line breaks so multi-line responses are still
        // searched.
        if (jsonString != null) {
            // The match is exact text with no space after the colon. "code": 0 with a space
            // returns false, and so does "code":12. "code":0.5 returns true.
            if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
                // "{\"code\":1,\"data\":[]}" reaches this line. "{\"errcode\":0}" does not,
                // because the pattern requires a quote directly before code. "{\"code\":\"1\"}"
                // also fails, because a quote rather than a digit follows the colon.
                return true;
            }
        }
        // Reached for null, for an empty string, for text with no such key, and for any code value
        // other than a lone 0 or 1 digit.
        return false;
    }
}
